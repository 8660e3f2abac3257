/*
 * Generic billing service failure with optional cause and message, an IllegalStateException
 * subtype.
 */
package ru.fenridex.scpreader.monetization.purchase

class BillingServiceException(override val cause: Throwable? = null, override val message: String? = null) : IllegalStateException(message, cause)
