/*
 * Declaration order sets the ordinals used on the wire: VALID 0, INVALID 1, SERVER_ERROR 2.
 */
package ru.fenridex.scpreader.api.response.monetization

enum class ValidationStatus {
    VALID, INVALID, SERVER_ERROR
}
