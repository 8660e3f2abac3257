/*
 * Billing connection failure exception carrying a numeric error code, optional cause and message.
 */
package ru.fenridex.scpreader.monetization.purchase

class BillingServiceConnectionException(val errorCode: Int, override val cause: Throwable? = null, override val message: String? = null) : IllegalStateException(message, cause)
