/*
 * Parses a string as HTML into Spanned text, with img sources loaded by a new ScpImageGetter bound
 * to the given TextView and no custom tag handler.
 */
@file:JvmName("TextViewUtilsKt")

package ru.fenridex.scpreader.ui.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.TextView

fun String.fromHtml(
    textView: TextView
): Spanned {
    // On API 26 and above the compact mode flag is passed; older versions use the overload without
    // flags.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Html.fromHtml(
            this,
            Html.FROM_HTML_MODE_COMPACT,
            ScpImageGetter(textView),
            null
        )
    } else
        Html.fromHtml(this, ScpImageGetter(textView), null)
}
