/*
 * Holds a value that may itself be null, inside a wrapper that is never null.
 */
package ru.fenridex.scpreader.util

data class NullableWrapper<out T>(
    val value: T
)
