/*
 * Sealed outcomes of a billing connection, so when-expressions over them can omit else.
 */
package ru.fenridex.scpreader.monetization.purchase

sealed class BillingServiceConnectionState {
    /**
     * Not a Throwable, unlike the top-level class with this name.
     */
    class BillingServiceConnectionException(val cause: Throwable? = null) : BillingServiceConnectionState()
    object BillingServiceConnectionLoginNeeded : BillingServiceConnectionState()
    object BillingServiceConnectionSuccess : BillingServiceConnectionState()
}
