/*
 * Result of a purchase query: the products that were found, or the failure.
 */
package ru.fenridex.scpreader.monetization.purchase

sealed class PurchaseResult {
    data class Success(val products: List<Product>): PurchaseResult()
    data class Error(val error: Throwable): PurchaseResult()

    companion object {
        const val ORDER_STATE_FAILED = -1
    }
}
