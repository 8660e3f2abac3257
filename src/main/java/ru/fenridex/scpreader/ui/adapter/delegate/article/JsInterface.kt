/*
 * Lets WebView JavaScript report link clicks: onLinkClicked logs the URL and passes it to
 * listener, discarding its result.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.webkit.JavascriptInterface
import timber.log.Timber

class JsInterface(
    val listener: (String) -> Boolean,
) {
    @JavascriptInterface
    fun onLinkClicked(url: String) {
        Timber.d("onLinkClicked: $url")
        listener.invoke(url)
    }
}
