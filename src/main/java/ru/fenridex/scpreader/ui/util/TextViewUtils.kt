/*
 * Turns article HTML into spanned text whose links go to a callback instead of the default URL
 * handling, and classifies URLs by their ending or prefix.
 */
package ru.fenridex.scpreader.ui.util

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

object TextViewUtils {
    fun makeLinksClickable(
        textView: TextView,
        html: String,
        linkClickListener: (String) -> Unit
    ): SpannableStringBuilder {
        val text = html.fromHtml(textView)
        val strBuilder = SpannableStringBuilder(text)
        // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags, so
        // the link looks the same but a click only invokes linkClickListener with the URL.
        val urls = strBuilder.getSpans(0, text.length, URLSpan::class.java)
        for (span in urls) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickListener.invoke(span.url)
                }
            }
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        }

        return strBuilder
    }

    /**
     * The match is case-sensitive and at the end of the whole string, so "a.JPG" or "a.png?x=1"
     * gives false.
     */
    fun isImageUrl(url: String) = with(url) {
        endsWith(".jpg")
                || endsWith(".jpeg")
                || endsWith(".png")
                || endsWith(".gif")
    }

    fun isUntranslatedArticleLink(url: String) =
        url.startsWith("NOT_TRANSLATED_ARTICLE_UTIL_URL")
}
