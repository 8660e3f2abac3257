/*
 * Shows one article in one of two ways. One is a RecyclerView whose adapter delegates render the
 * presenter's items: title, text, images, spoilers, tabs, tables, quotes, lines and native ads.
 * The other, through showIframeArticle, is the article's site page in a WebView with JavaScript
 * enabled. The presenter is built from the arguments that newInstance writes, and clicks in either
 * view go back to it. View references are looked up on each access, so they work only while the
 * view exists. The first display of either kind counts the article once for the activity's review
 * delegate.
 */
package ru.fenridex.scpreader.ui.fragment.article

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.haipq.android.flagkit.FlagImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.mopub.mobileads.MoPubView
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.delegate.language.LanguageChangeViewDelegate
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.mvp.presenter.article.ArticlePresenter
import ru.fenridex.scpreader.mvp.view.article.ArticleView
import ru.fenridex.scpreader.ui.BaseFragment
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.delegate.article.JsInterface
import ru.fenridex.scpreader.ui.adapter.delegate.article.articleTitleAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.blockquoteAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.imageAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.lineAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.spoilerAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.tableAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.tabsAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.article.textAdapterDelegate
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.AdsActionsClickListener
import ru.fenridex.scpreader.ui.adapter.delegate.monetization.nativeAdsAdapterDelegate
import ru.fenridex.scpreader.ui.util.DialogUtils
import toothpick.Toothpick

/**
 * One article: its text parts in a list of the article delegates, or the article's page in a
 * WebView when it holds an iframe. Reaching the end of the list marks the article read.
 */
class ArticleFragment : BaseFragment<ArticleView, ArticlePresenter>(), ArticleView, LanguageChangeViewDelegate {

    /**
     * Filled by inject() from the APP scope and used for the WebView's SSL error dialog.
     */
    @Inject
    lateinit var dialogUtils: DialogUtils

    @InjectPresenter
    override lateinit var presenter: ArticlePresenter

    /**
     * Reads both arguments when Moxy creates the presenter. ARG_URL_RELATIVE must be present, or
     * !! throws. ARG_LANG_ID is matched against each Language's langCode, and initialArticleLang
     * stays null when the id is null or matches none.
     */
    @ProvidePresenter
    override fun providePresenter(): ArticlePresenter =
        Toothpick.openScope("APP").getInstance(ArticlePresenter::class.java).apply {
            urlRelative = requireArguments().getString(ARG_URL_RELATIVE)!!
            initialArticleLang = requireArguments().getString(ARG_LANG_ID)
                ?.let { langId -> ScpConstants.Language.values().firstOrNull { it.langCode == langId } }
        }

    override fun inject() {
        Toothpick.inject(this, Toothpick.openScope("APP"))
    }

    override val layoutResId = R.layout.fragment_article

    override val rootViewGroup: ViewGroup get() = view as ViewGroup
    /**
     * Exists only after onViewCreated inflates the language menu; the cast expects the item's
     * action view to be a FlagImageView.
     */
    override val langChooseButton: FlagImageView
        get() = toolbar.menu.findItem(R.id.language).actionView as FlagImageView
    override val languageChangeCallbacks: ArticlePresenter get() = presenter

    /**
     * Each of these getters calls findViewById anew, and requireView throws when there is no view.
     */
    private val toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
    private val swipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefreshLayout)
    private val webView: WebView get() = requireView().findViewById(R.id.webView)

    /**
     * Set in onViewCreated; showArticle and showEmptyState use it afterwards.
     */
    private lateinit var adapter: ListDelegationAdapter<List<MyListItem>>
    private var articleShowCounted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.inflateMenu(R.menu.change_lang_menu)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // A pull to refresh asks the presenter to load the article from the API again.
        swipeRefreshLayout.setOnRefreshListener { presenter.loadArticleFromApi() }

        // Each delegate renders one kind of item. Text and image links go to
        // onTextViewLinkClicked, and table links go to onWebViewLinkClicked, the same handler as
        // links in the WebView.
        val delegatesManager = AdapterDelegatesManager<List<MyListItem>>()
            .addDelegate(articleTitleAdapterDelegate())
            .addDelegate(textAdapterDelegate { presenter.onTextViewLinkClicked(it) })
            .addDelegate(imageAdapterDelegate { presenter.onTextViewLinkClicked(it) })
            .addDelegate(spoilerAdapterDelegate { presenter.onSpoilerClicked(it) })
            .addDelegate(tabsAdapterDelegate { presenter.onTabSelected(it) })
            .addDelegate(tableAdapterDelegate { presenter.onWebViewLinkClicked(it) })
            .addDelegate(blockquoteAdapterDelegate())
            .addDelegate(lineAdapterDelegate())
            .addDelegate(nativeAdsAdapterDelegate(object : AdsActionsClickListener {
                override fun onAdsSettingsClicked() = presenter.onAdsSettingsClicked()
                override fun onRewardedVideoClicked() = presenter.onRewardedVideoClicked()
            }))
        adapter = ListDelegationAdapter(delegatesManager)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false once the list can't move further down, which
                // includes content that fits the screen. The itemCount check keeps an empty list
                // from counting as its end. The presenter is called on every scroll event at the
                // bottom, so it can get this call more than once.
                if (adapter.itemCount > 0 && !recyclerView.canScrollVertically(1)) {
                    presenter.onArticleEndScrolled()
                }
            }
        })
    }

    /**
     * toList gives the adapter its own copy, so later changes to the caller's list don't reach the
     * adapter before the next call. notifyDataSetChanged then redraws every row.
     */
    override fun showArticle(articleToLang: ArticleToLang, articleItems: List<MyListItem>) {
        toolbar.title = articleToLang.title
        view?.findViewById<View>(R.id.iframeContainer)?.isVisible = false
        swipeRefreshLayout.isVisible = true
        adapter.items = articleItems.toList()
        adapter.notifyDataSetChanged()
        countArticleShow()
    }

    override fun showIframeArticle(articleToLang: ArticleToLang, lang: Lang, articleDesignSettings: ArticleDesignSettings) {
        toolbar.title = articleToLang.title
        swipeRefreshLayout.isVisible = false
        requireView().findViewById<View>(R.id.iframeContainer).isVisible = true
        webView.settings.javaScriptEnabled = true
        // The multiplier becomes a percent and is truncated; for example, 1.25 gives 125 and 1.256
        // also gives 125.
        webView.settings.textZoom = (articleDesignSettings.articleTextSizeMultiplier * 100).toInt()
        // Scripts on the loaded page reach the presenter's link handler through the object named
        // JAVA_CODE.
        webView.addJavascriptInterface(JsInterface { presenter.onWebViewLinkClicked(it) }, "JAVA_CODE")
        webView.webViewClient = object : WebViewClient() {
            // The presenter's Boolean decides the load: true keeps the WebView from loading the
            // URL itself, and false lets it go on.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onWebViewLinkClicked(request.url.toString())

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                // The handler goes to the dialog, and the dialog gives the answer to the SSL
                // error.
                dialogUtils.showSslErrorDialog(requireContext(), error, handler)
            }
        }
        // The URL is the language's first site base URL followed by the relative path. With a null
        // or empty base URL list, the relative path alone is loaded.
        webView.loadUrl(lang.siteBaseUrls.orEmpty().firstOrNull().orEmpty() + articleToLang.urlRelative)
        countArticleShow()
    }

    override fun showEmptyState() {
        // Empties the list only; the WebView side is left as it is.
        adapter.items = emptyList()
        adapter.notifyDataSetChanged()
    }

    override fun showSwipeProgressBar(show: Boolean) {
        swipeRefreshLayout.isRefreshing = show
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun showDialog(title: String, textToShow: String) {
        MaterialDialog(requireContext()).show {
            title(text = title)
            // The text is parsed as HTML in legacy mode, so tags in it show as formatting.
            message(text = HtmlCompat.fromHtml(textToShow, HtmlCompat.FROM_HTML_MODE_LEGACY))
            positiveButton(android.R.string.ok)
        }
    }

    override fun loadBannedAds() {
        requireView().findViewById<MoPubView>(R.id.mopubBanner).run {
            setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
            loadAd()
        }
    }

    override fun showBannedAds(show: Boolean) {
        requireView().findViewById<View>(R.id.mopubBanner).isVisible = show
    }

    /**
     * Both supertypes declare this method, so the override has to name the delegate's default
     * body.
     */
    override fun showLanguage(language: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguage(language)

    override fun showLanguageChooser(langs: List<ScpConstants.Language>, lang: ScpConstants.Language) =
        super<LanguageChangeViewDelegate>.showLanguageChooser(langs, lang)

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /** Counts each opened article once for the review request, however often it is redrawn. */
    private fun countArticleShow() {
        // The flag is set even when the activity isn't a MainActivity or has no review delegate.
        // In that case the show is never counted later.
        if (articleShowCounted) return
        articleShowCounted = true
        (activity as? MainActivity)?.scpReviewDelegate?.incrementArticleShowCount()
    }

    companion object {
        private const val ARG_URL_RELATIVE = "ARG_URL_RELATIVE"
        private const val ARG_LANG_ID = "ARG_LANG_ID"

        /**
         * langId may be null, which leaves the presenter's initial language null.
         */
        fun newInstance(urlRelative: String, langId: String?) = ArticleFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL_RELATIVE, urlRelative)
                putString(ARG_LANG_ID, langId)
            }
        }
    }
}
