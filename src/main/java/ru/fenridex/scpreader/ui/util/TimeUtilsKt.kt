/*
 * Splits a millisecond duration into minutes, seconds and milliseconds, and logs time elapsed
 * since a start mark.
 */
@file:JvmName("TimeUtilsKt")

package ru.fenridex.scpreader.ui.util

import timber.log.Timber

/**
 * Example: 125250 ms gives 125 s and 250 ms, so 2 min 5 s 250 ms; minutes are not wrapped into
 * hours.
 */
fun millisToMinutesAndSeconds(duration: Long): MinSecMillis {
    val seconds = (duration / 1000)
    val millis = duration % 1000
    val minutes = seconds / 60
    return MinSecMillis(minutes, seconds % 60, millis)
}

/**
 * Returns a new timestamp so the result can be passed as startTime to time the next step.
 */
@Suppress("SameParameterValue")
fun printTime(startTime: Long, prefix: String): Long {
    val (minutes, seconds, millis) = millisToMinutesAndSeconds(System.currentTimeMillis() - startTime)
    Timber.d("$prefix. (min:sec:millis): $minutes:$seconds:$millis")

    return System.currentTimeMillis()
}
