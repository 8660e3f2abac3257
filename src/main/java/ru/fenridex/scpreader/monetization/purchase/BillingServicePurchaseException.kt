/*
 * Purchase failure carrying a numeric error code and a message, with no cause.
 */
package ru.fenridex.scpreader.monetization.purchase

class BillingServicePurchaseException(val errorCode: Int, override val message: String?) : IllegalStateException(message)
