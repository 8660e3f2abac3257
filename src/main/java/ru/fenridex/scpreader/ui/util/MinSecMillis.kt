/*
 * Value type grouping minutes, seconds and milliseconds as three Longs.
 */
package ru.fenridex.scpreader.ui.util

data class MinSecMillis(val minutes: Long, val seconds: Long, val millis: Long)
