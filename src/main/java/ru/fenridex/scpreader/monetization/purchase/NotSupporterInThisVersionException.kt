/*
 * IllegalStateException signalling an unsupported operation, carrying only an optional message.
 */
package ru.fenridex.scpreader.monetization.purchase

class NotSupporterInThisVersionException(override val message: String? = null) : IllegalStateException(message)
