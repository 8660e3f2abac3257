/*
 * Signals an unauthorized response as an IllegalStateException with a fixed message.
 */
package ru.fenridex.scpreader.model.error

class UnauthorizedError: IllegalStateException("Unauthorized!")
