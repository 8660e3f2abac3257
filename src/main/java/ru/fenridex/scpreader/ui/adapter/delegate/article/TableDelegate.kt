/*
 * Builds a list adapter delegate that renders a table item's HTML in a WebView. Each bind sets up
 * the WebView again and hides it behind a progress bar at a small fixed row height. It fills theme
 * colours into the HTML and loads it as base64. onPageFinished then shows the WebView and lets the
 * row wrap its content. Link navigations go to the caller's linkClickListener, and a JsInterface
 * built around that listener is exposed to page scripts. SSL errors are handed to a dialog from
 * the "APP" Toothpick scope, and the row background is layered from the item's parent types.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.article

import android.graphics.drawable.LayerDrawable
import android.net.http.SslError
import android.util.Base64
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import kotlin.text.Charsets

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.TextType
import ru.fenridex.scpreader.databinding.ItemArticleTableBinding
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TableViewModel
import ru.fenridex.scpreader.ui.util.RenderUtils
import ru.fenridex.scpreader.ui.util.imageProviderPrefix
import ru.fenridex.scpreader.util.getColorResCompat

import timber.log.Timber

import toothpick.Toothpick

import ru.fenridex.scpreader.ui.util.DialogUtils

/**
 * These are placeholder tokens in the table HTML; bind replaces them with hex colours taken from
 * the current theme.
 */
private const val TABLE_BACKGROUND_COLOR_VAR_NAME = "TABLE_BACKGROUND_COLOR_VAR_NAME"
private const val TABLE_TEXT_COLOR_VAR_NAME = "TABLE_TEXT_COLOR_VAR_NAME"

fun tableAdapterDelegate(linkClickListener: (url: String) -> Boolean) =
    adapterDelegateViewBinding<TableViewModel, MyListItem, ItemArticleTableBinding>(
        { layoutInflater, root -> ItemArticleTableBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // The settings are applied on every bind because the same WebView is reused for
            // different items.
            binding.webView.settings.apply {
                minimumFontSize = 18
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                setGeolocationEnabled(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
                // The multiplier becomes a percentage; 1.25 gives 125, and toInt truncates, so
                // 1.333 gives 133.
                textZoom = (item.articleDesignSettings.articleTextSizeMultiplier * 100).toInt()
            }

            // The WebView stays hidden until onPageFinished, and the row shrinks to defaultMargin,
            // so a recycled row does not keep the previous table's height while it loads.
            binding.webView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            val defaultHeight = context.resources.getDimensionPixelSize(R.dimen.defaultMargin)
            itemView.layoutParams.height = defaultHeight

            // Forwards the page's console output to the debug log.
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    Timber.d(consoleMessage.message())
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            // A new client is set on each bind, so its callbacks use this holder's binding and
            // itemView.
            binding.webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    Timber.d("onPageFinished")
                    binding.webView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    // WRAP_CONTENT lets the row grow to the rendered table's height, which undoes
                    // the fixed height set at bind.
                    itemView.layoutParams.height = WRAP_CONTENT
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    Timber.d("shouldOverrideUrlLoading: ${request.url}")
                    // The listener decides: true means the WebView does not load the URL itself,
                    // and false lets it navigate.
                    return linkClickListener(request.url.toString())
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError
                ) {
                    Timber.e("onReceivedSslError: ${error.primaryError}")
                    // super is not called, so the default cancel of the load does not happen here;
                    // the handler is passed on to the dialog instead.
                    Toothpick.openScope("APP").getInstance(DialogUtils::class.java)
                        .showSslErrorDialog(context, error, handler)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    Timber.e("onReceivedError: $error")
                    super.onReceivedError(view, request, error)
                }
            }

            // isSpoiler is true if any parent type is SPOILER; the table then uses the same
            // backgroundSpoiler colour as spoiler rows.
            val isSpoiler = item.parents.firstOrNull { it == TextType.SPOILER } != null
            val currentBackgroundColor = if (isSpoiler) {
                context.getColorResCompat(R.attr.backgroundSpoiler)
            } else {
                itemView.context.getColorResCompat(android.R.attr.windowBackground)
            }
            // The mask drops the alpha byte; for example, 0xFF303030 becomes "#303030".
            val bgcolor = String.format("#%06X", 0xFFFFFF and currentBackgroundColor)
            val textColor = String.format(
                "#%06X",
                0xFFFFFF and itemView.context.getColorResCompat(android.R.attr.textColorPrimary)
            )
            // The bridge is registered before loadData, because an interface only becomes visible
            // to the page on the next load.
            binding.webView.addJavascriptInterface(JsInterface(linkClickListener), "JAVA_CODE")
            // Fill theme colours into the table template and route images through the image provider
            val data = item.textPart.data!!
                .replace(TABLE_BACKGROUND_COLOR_VAR_NAME, bgcolor)
                .replace(TABLE_TEXT_COLOR_VAR_NAME, textColor)
                .replace("<td style=\"", "<td style=\"color:$textColor;")
                .replace("src=\"http", "src=\"${imageProviderPrefix}http")
            // Logs the final HTML. By this point every td with an inline style also starts with
            // the text colour, and every absolute image src carries imageProviderPrefix.
            Timber.d("fullHtml: $data")
            // The HTML is base64-encoded so that characters such as '#' and '%' are not read as
            // URL syntax by loadData.
            val base64 = Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            binding.webView.loadData(base64, "text/html; charset=UTF-8", "base64")

            // Unlike spoiler rows, no extra layer is added here; the table sits on the parent
            // backgrounds only.
            val backgrounds = RenderUtils.calculateBackground(itemView.context, item.parents)
                .toMutableList()

            itemView.background = LayerDrawable(backgrounds.toTypedArray())
        }
    }
