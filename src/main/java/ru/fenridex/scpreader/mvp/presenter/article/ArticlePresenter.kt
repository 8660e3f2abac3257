/*
 * Loads one article, chosen by urlRelative and a language, from the local database. It fetches the
 * article from the network when the database lacks it or holds no text parts, then turns its text
 * parts into the list items the view shows. The database stream is rebuilt for each appSettings
 * emission and emits again when the article design settings change. Each result is stored in
 * articleData, which the spoiler, tab, link and read-tracking handlers read afterwards.
 * articleItems is the one mutable list that spoiler and tab handlers edit in place before
 * showArticle passes it to the view, possibly with native ads mixed in. Link clicks from both text
 * views and web views go through one LinkClickListener.
 */
package ru.fenridex.scpreader.mvp.presenter.article

import com.mopub.nativeads.NativeAd

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import moxy.InjectViewState

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.ScpConstants.Screens
import ru.fenridex.scpreader.ScpConstants.TextType
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenter
import ru.fenridex.scpreader.delegate.language.LanguageChangePresenterDelegate
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.language.LanguageInteractor
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.converter.TextPartConverter
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang
import ru.fenridex.scpreader.model.settings.AppSettings
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.mvp.BasePresenter
import ru.fenridex.scpreader.mvp.view.article.ArticleView
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.ui.adapter.MyListItem
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.ArticleTitleViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.SpoilerViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TabsViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.article.TextPartViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import ru.fenridex.scpreader.ui.util.TextViewUtils
import ru.fenridex.scpreader.util.IntentUtils
import ru.terrakok.cicerone.Router

import timber.log.Timber

@InjectViewState
class ArticlePresenter @Inject constructor(
    override val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val sessionRepository: SessionRepository,
    private val articleInteractor: ArticleInteractor,
    private val readArticleInteractor: ReadArticleInteractor,
    private val languageInteractor: LanguageInteractor,
    private val textPartConverter: TextPartConverter,
    private val scpAdsInteractor: ScpAdsInteractor
) : BasePresenter<ArticleView>(router),
    LanguageChangePresenter {

    /**
     * Must be assigned before the view first attaches, because onFirstViewAttach starts the
     * database query with it and reading an unset lateinit throws.
     */
    lateinit var urlRelative: String

    /**
     * Language the article was opened in. When non-null it overrides the app settings language for
     * the database lookup, the network load and the language shown in the view.
     */
    var initialArticleLang: Language? = null

    override val languageChangePresenterDelegate = object : LanguageChangePresenterDelegate(
        languageChangeViewDelegate = viewState,
        settingsInteractor = settingsInteractor
    ) {

        // Clears the override before the base handling runs, so once the user picks a language
        // every later lookup uses the app settings language.
        override fun onLanguageSelected(language: Language) {
            initialArticleLang = null
            super.onLanguageSelected(language)
        }

    }

    /**
     * Latest database result, replaced on each onNext. The spoiler, tab, ad, link and
     * read-tracking code reads it, so that code must not run before the first article arrives.
     */
    private lateinit var articleData: ArticleData

    /**
     * Flat list of the items currently shown, without ads. Spoiler and tab handlers find their own
     * view model here with indexOf and insert or remove ranges after it.
     */
    private val articleItems = mutableListOf<MyListItem>()
    private val adsItems = mutableListOf<NativeAd>()
    /**
     * Guards fillNativeAdsList so the ad list is taken once per presenter, even when the article
     * emits again.
     */
    private var adsFilled = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getArticleFromDb()
    }

    /**
     * For each appSettings emission, updates the shown language and banner visibility and checks
     * that the article exists for the chosen language, starting a network load if it does not. It
     * then follows the stored article combined with the design settings. Each combination is
     * zipped with its Lang and all site base URLs into one ArticleData.
     */
    private fun getArticleFromDb() {
        settingsInteractor.appSettings()
            .doOnNext { appSettings ->
                languageChangePresenterDelegate.languageChangeViewDelegate.showLanguage(initialArticleLang ?: appSettings.language)

                // Banner handling runs only once sdkInitialized is set. A banner needs banner mode
                // on, ads enabled for the user and both time checks passing; otherwise it is
                // hidden.
                if (appSettings.sdkInitialized) {
                    if (appSettings.isBannerInsteadOfNative && !appSettings.adsDisabledForUser && scpAdsInteractor.isTimeToShowAds() && scpAdsInteractor.isTimeToShowBannerOrNativeAds()) {
                        viewState.loadBannedAds()
                        viewState.showBannedAds(true)
                    } else {
                        viewState.showBannedAds(false)
                    }
                }
            }
            .flatMap { appSettings ->
                articleInteractor.isArticleToLangExistsByUrlRelativeAndLangId(urlRelative, initialArticleLang?.langCode ?: appSettings.language.langCode)
                    .doOnSuccess { exists ->
                        if (!exists) {
                            // The empty state covers the network load. The database stream below
                            // is subscribed whatever the existence check returned.
                            viewState.showEmptyState()

                            loadArticleFromApi()
                        }
                    }
                    .toFlowable()
                    .flatMap {
                        // Emits again whenever the stored article or the design settings change.
                        // takeUntil ends it once a fresh appSettings subscription emits past its
                        // first item, so the outer flatMap drops the inner stream built from older
                        // settings.
                        articleInteractor.getArticleByUrlRelativeAndLanguage(urlRelative, initialArticleLang ?: appSettings.language)
                            .combineLatest(settingsInteractor.observeArticleDesignSettings())
                            .flatMapSingle { (articleToLang: ArticleToLang, articleDesignSettings: ArticleDesignSettings) ->
                                Single.zip(
                                    languageInteractor.getById(articleToLang.langId),
                                    languageInteractor.getAllSiteBaseUrlsToLangs(),
                                    BiFunction(
                                        fun(lang: Lang, siteBaseUrls: List<SiteBaseUrlToLang>): ArticleData {
                                            return ArticleData(
                                                articleToLang,
                                                lang,
                                                siteBaseUrls,
                                                appSettings,
                                                articleDesignSettings
                                            )
                                        }
                                    )
                                )
                            }
                            .takeUntil(settingsInteractor.appSettings().skip(1))
                    }
            }
            .doOnSubscribe { viewState.showSwipeProgressBar(true) }
            .doOnEach { viewState.showSwipeProgressBar(false) }
            .subscribeBy(
                onNext = { articleData ->
                    this.articleData = articleData

                    Timber.d(
                        """
                        Article loaded from DB;
                        urlRelative: ${this@ArticlePresenter.articleData.articleToLang.urlRelative}, 
                        hasIframeTag: ${this@ArticlePresenter.articleData.articleToLang.hasIframeTag}, 
                        textParts.size: ${this@ArticlePresenter.articleData.articleToLang.textParts?.size}
                        """.trimIndent()
                    )

                    if (this@ArticlePresenter.articleData.articleToLang.hasIframeTag) {
                        Timber.d("Iframe article! Show it in webView")
                        // Articles with an iframe tag skip the item list and go to the web view
                        // with their language and design settings; articleItems keeps its old
                        // contents.
                        viewState.showIframeArticle(
                            this@ArticlePresenter.articleData.articleToLang,
                            this@ArticlePresenter.articleData.lang,
                            this@ArticlePresenter.articleData.articleDesignSettings
                        )
                    } else if (this@ArticlePresenter.articleData.articleToLang.textParts!!.isEmpty()) {
                        // A stored article without text parts is fetched again from the network.
                        loadArticleFromApi()
                    } else {
                        // The list is rebuilt from scratch on every emission, so changes made by
                        // onSpoilerClicked and onTabSelected are discarded.
                        articleItems.clear()

                        // The title item is added only for a non-empty title, so the first item
                        // may instead be a text part.
                        if (this@ArticlePresenter.articleData.articleToLang.title.isNotEmpty()) {
                            articleItems.add(ArticleTitleViewModel(this@ArticlePresenter.articleData.articleToLang.title, this@ArticlePresenter.articleData.articleDesignSettings))
                        }
                        articleItems.addAll(
                            textPartConverter.convert(
                                this@ArticlePresenter.articleData.articleToLang.textParts!!,
                                articleDesignSettings = this@ArticlePresenter.articleData.articleDesignSettings
                            )
                        )
                        // Only the first call actually takes ads, because of adsFilled.
                        fillNativeAdsList(scpAdsInteractor.getNativeAds())

                        showArticle()
                    }
                },
                onError = { error ->
                    Timber.e(error)

                    viewState.showMessage(error.message ?: "Unexpected error!")
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Copies the given ads into adsItems on the first call only. Later calls are ignored, even
     * when the first list was empty.
     */
    private fun fillNativeAdsList(nativeAds: List<NativeAd>) {
        if (!adsFilled) {
            adsFilled = true

            adsItems.addAll(nativeAds)

            Timber.d("fillNativeAdsList: ${adsItems.size}")
        }
    }

    /**
     * Loads and saves the article for the override language, or the settings language when there
     * is no override. This method shows nothing on success; errors appear as a message, and the
     * progress bar is hidden on either outcome.
     */
    fun loadArticleFromApi() {
        articleInteractor.loadAndSaveArticle(initialArticleLang ?: settingsInteractor.language, urlRelative)
            .doOnSubscribe { viewState.showSwipeProgressBar(true) }
            .doOnEvent { viewState.showSwipeProgressBar(false) }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)

                    viewState.showMessage(error.message ?: "Unexpected error!")
                },
                onComplete = {
                    Timber.d("Article loaded")
                }
            )
            .addTo(compositeDisposable)
    }

    fun onSpoilerClicked(spoilerViewModel: SpoilerViewModel) {
        Timber.d("onSpoilerClicked: $spoilerViewModel")

        spoilerViewModel.expanded = !spoilerViewModel.expanded

        // The spoiler's text part must contain a SPOILER_EXPANDED part. That part's children are
        // the hidden content, converted with the parent path extended by SPOILER.
        val expandedSpoilerTextPart = spoilerViewModel.textPart.innerTextParts.firstOrNull { it.type == TextType.SPOILER_EXPANDED }!!
        val spoilerTextParts = expandedSpoilerTextPart.innerTextParts
        val spoilerContentItems = textPartConverter.convert(spoilerTextParts, spoilerViewModel.parents.toMutableList() + TextType.SPOILER, articleDesignSettings = articleData.articleDesignSettings)

        if (spoilerViewModel.expanded) {
            // Content goes directly after the spoiler item. Example: a spoiler at index 4 with 3
            // content items fills indices 5 to 7 and shifts every later item by 3.
            articleItems.addAll(articleItems.indexOf(spoilerViewModel) + 1, spoilerContentItems)
        } else {
            // On collapse, content of spoilers and tab groups nested one level inside is removed
            // first, then the spoiler's own items. removeAll matches by equals, so this depends on
            // freshly converted items comparing equal to the ones inserted earlier; items not in
            // the list match nothing.
            spoilerContentItems
                .filter { it is SpoilerViewModel || it is TabsViewModel }
                .forEach {
                    when (it) {
                        is SpoilerViewModel -> {
                            val innerExpandedSpoilerTextPart = it.textPart.innerTextParts.firstOrNull { it.type == TextType.SPOILER_EXPANDED }!!
                            val innerSpoilerTextParts = innerExpandedSpoilerTextPart.innerTextParts
                            val innerSpoilerContentItems = textPartConverter.convert(innerSpoilerTextParts, spoilerViewModel.parents.toMutableList() + TextType.SPOILER, articleDesignSettings = articleData.articleDesignSettings)
                            articleItems.removeAll(innerSpoilerContentItems)
                        }
                        is TabsViewModel -> it.textPart.innerTextParts.forEach { tabTextPart ->
                            val tabContentTextParts = tabTextPart.innerTextParts
                            // Content of every tab in the nested group is removed; tabs whose
                            // content is not in the list match nothing.
                            val tabContentItems = textPartConverter.convert(tabContentTextParts, spoilerViewModel.parents.toMutableList() + TextType.TAB, articleDesignSettings = articleData.articleDesignSettings)
                            articleItems.removeAll(tabContentItems)
                        }
                    }
                }

            articleItems.removeAll(spoilerContentItems)
        }

        showArticle()
    }

    /**
     * Swaps the content shown below a tabs item. It expects previouslySelectedTabIndex to name the
     * tab now shown and selectedTabIndex the new one, both valid indices into the tab parts.
     */
    fun onTabSelected(tabsViewModel: TabsViewModel) {
        Timber.d("onTabSelected: $tabsViewModel")

        val selectedTabTextPart = tabsViewModel.textPart.innerTextParts[tabsViewModel.previouslySelectedTabIndex]
        val selectedTabTextParts = selectedTabTextPart.innerTextParts
        val selectedTabContentItems = textPartConverter.convert(selectedTabTextParts, tabsViewModel.parents.toMutableList() + TextType.TAB, articleDesignSettings = articleData.articleDesignSettings)

        // Nested spoilers and tab groups inside the old tab lose their content first, one level
        // deep, in the same way as the collapse path in onSpoilerClicked.
        selectedTabContentItems
            .filter { it is SpoilerViewModel || it is TabsViewModel }
            .forEach {
                when (it) {
                    is SpoilerViewModel -> {
                        val innerExpandedSpoilerTextPart = it.textPart.innerTextParts.firstOrNull { it.type == TextType.SPOILER_EXPANDED }!!
                        val innerSpoilerTextParts = innerExpandedSpoilerTextPart.innerTextParts
                        val innerSpoilerContentItems = textPartConverter.convert(innerSpoilerTextParts, tabsViewModel.parents.toMutableList() + TextType.SPOILER, articleDesignSettings = articleData.articleDesignSettings)
                        articleItems.removeAll(innerSpoilerContentItems)
                    }
                    is TabsViewModel -> it.textPart.innerTextParts.forEach { tabTextPart ->
                        val tabContentTextParts = tabTextPart.innerTextParts
                        val tabContentItems = textPartConverter.convert(tabContentTextParts, tabsViewModel.parents.toMutableList() + TextType.TAB, articleDesignSettings = articleData.articleDesignSettings)
                        articleItems.removeAll(tabContentItems)
                    }
                }
            }

        articleItems.removeAll(selectedTabContentItems)

        val selectedTabTextPart_new = tabsViewModel.textPart.innerTextParts[tabsViewModel.selectedTabIndex]
        val selectedTabTextParts_new = selectedTabTextPart_new.innerTextParts
        val selectedTabContentItems_new = textPartConverter.convert(selectedTabTextParts_new, tabsViewModel.parents.toMutableList() + TextType.TAB, articleDesignSettings = articleData.articleDesignSettings)

        // The new tab content goes right after the tabs item. Example: tabs at index 2 with 4
        // content items fills indices 3 to 6.
        articleItems.addAll(articleItems.indexOf(tabsViewModel) + 1, selectedTabContentItems_new)

        showArticle()
    }

    /**
     * Checks run in order, so a URL that isImageUrl accepts opens the image screen even if it
     * starts with /. Full links on a site domain reach onUnhandledLinkClicked, which strips the
     * base URL.
     */
    fun onTextViewLinkClicked(url: String) {
        when {
            TextViewUtils.isImageUrl(url) -> listener.onImageClicked(url)
            url.startsWith("/") -> listener.onLinkClicked(url)
            TextViewUtils.isUntranslatedArticleLink(url) -> listener.onNotTranslatedArticleClicked(url)
            url.startsWith(LinkClickListener.SNOSKA_SCHEME) -> listener.onSnoskaClicked(url)
            url.startsWith(LinkClickListener.TOC_PREFIX) -> listener.onTocClicked(url)
            else -> listener.onUnhandledLinkClicked(url)
        }
    }

    /**
     * Routes web view links the same way, with one extra check that strips the article language's
     * domain. Returns true when the presenter handled the URL and false only for the unhandled
     * case, which onUnhandledLinkClicked may still open.
     */
    fun onWebViewLinkClicked(url: String): Boolean {
        return when {
            TextViewUtils.isImageUrl(url) -> {
                listener.onImageClicked(url)
                true
            }
            url.startsWith("/") -> {
                listener.onLinkClicked(url)
                true
            }
            articleData.lang.urlStartsWithAnyDomain(url) -> {
                listener.onLinkClicked(articleData.lang.removeDomainFromUrl(url))
                true
            }
            TextViewUtils.isUntranslatedArticleLink(url) -> {
                listener.onNotTranslatedArticleClicked(url)
                true
            }
            url.startsWith(LinkClickListener.SNOSKA_SCHEME) -> {
                listener.onSnoskaClicked(url)
                true
            }
            url.startsWith(LinkClickListener.TOC_PREFIX) -> {
                listener.onTocClicked(url)
                true
            }
            else -> {
                listener.onUnhandledLinkClicked(url)
                false
            }
        }
    }

    /**
     * Marks the article read once per signed-in user. Without an access token nothing happens, and
     * markArticleAsRead runs only when isArticleRead reports zero rows; errors are only logged.
     */
    fun onArticleEndScrolled() {
        sessionRepository.getSession()
            .firstOrError()
            .flatMapCompletable { userSession ->
                if (userSession.accessToken != null) {
                    readArticleInteractor.isArticleRead(articleData.articleToLang.id)
                        .flatMapCompletable { rowsCount ->
                            if (rowsCount == 0) {
                                readArticleInteractor.markArticleAsRead(articleData.articleToLang.id)
                            } else {
                                Completable.complete()
                            }
                        }
                } else {
                    Completable.complete()
                }
            }
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                }
            )
            .addTo(compositeDisposable)
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun showArticle() {
        // Native ads are mixed in under the opposite banner condition from getArticleFromDb:
        // banner mode off, ads enabled and both time checks passing, without any sdkInitialized
        // check.
        val result = if (!articleData.appSettings.isBannerInsteadOfNative &&
            !articleData.appSettings.adsDisabledForUser && scpAdsInteractor.isTimeToShowAds() && scpAdsInteractor.isTimeToShowBannerOrNativeAds()
        ) scpAdsInteractor.addNativeBanners(articleItems, adsItems) else articleItems
        viewState.showArticle(
            articleData.articleToLang,
            result
        )
    }

    fun onAdsSettingsClicked() {
        router.navigateTo(Screens.AdsSettingsScreen())
    }

    fun onRewardedVideoClicked() {
        scpAdsInteractor.showRewardedVideo()
    }

    /**
     * Shared target of onTextViewLinkClicked and onWebViewLinkClicked.
     */
    private val listener = object : LinkClickListener {
        override fun onLinkClicked(url: String) {
            Timber.d("onLinkClicked: $url")

            // Category URLs open the category list directly. Any other URL opens a new article
            // screen from the interstitial's callback, or directly for a user with ads disabled.
            articleInteractor.isUrlRelativeIsCategoryUrl(url, settingsInteractor.language)
                .doOnSuccess { (isCategoryUrl, category) ->
                    if (isCategoryUrl) {
                        // category is expected non-null whenever isCategoryUrl is true. The lookup
                        // uses the settings language, not the article's language.
                        router.navigateTo(Screens.CategoryArticlesScreen(
                            categoryViewModel = CategoryViewModel(category!!.articleCategoryId, category.title),
                            showBackButton = true
                        ))
                    } else if (articleData.appSettings.adsDisabledForUser) {
                        router.navigateTo(Screens.ArticleScreen(url))
                    } else {
                        // Navigation waits for the interstitial callback.
                        scpAdsInteractor.showInterstitial {
                            router.navigateTo(Screens.ArticleScreen(url))
                        }
                    }
                }
                .doOnSubscribe { viewState.showSwipeProgressBar(true) }
                .doOnEvent { _, _ -> viewState.showSwipeProgressBar(false) }
                .subscribe()
                .addTo(compositeDisposable)
        }

        override fun onNotTranslatedArticleClicked(url: String) {
            Timber.d("onNotTranslatedArticleClicked: $url")

            viewState.showMessage(R.string.article_not_translated)
        }

        override fun onImageClicked(url: String) {
            Timber.d("onImageClicked url: $url")

            // A path starting with / is prefixed with the site base URL of the article's language,
            // so /img.png becomes that base followed by /img.png. With no matching base URL the
            // path is used unprefixed.
            val resolvedUrl = when {
                url.startsWith("/") -> {
                    val siteBaseUrlToLang = articleData.siteBaseUrls.firstOrNull { it.langId == articleData.lang.id }
                    (siteBaseUrlToLang?.siteBaseUrl ?: "") + url
                }
                else -> url
            }
            Timber.d("onImageClicked resolvedUrl: $resolvedUrl")
            router.navigateTo(Screens.ImageScreen(resolvedUrl))
        }

        override fun onSnoskaClicked(url: String) {
            Timber.d("onSnoskaClicked: $url")

            val snoskaId = url.substring(
                url.indexOf(LinkClickListener.SNOSKA_SCHEME) + LinkClickListener.SNOSKA_SCHEME.length,
                url.length
            )

            // footnote bodies are searched from the end of the article
            val hellSnoskenFromDivWithId = "id=\"footnote-$snoskaId\">"
            for (i in articleItems.size - 1 downTo 0) {
                val dataWithSnosken = articleItems[i]
                    .takeIf { it is TextPartViewModel }
                    ?.let { it as TextPartViewModel }?.textPart?.data
                if (dataWithSnosken != null && dataWithSnosken.contains(hellSnoskenFromDivWithId)) {
                    // Takes the text between id="footnote-12"> and the first </div> after it and
                    // passes it with the id to showDialog. Only the first match found from the end
                    // is used.
                    var hellSnosken = dataWithSnosken.substring(
                        dataWithSnosken.indexOf(hellSnoskenFromDivWithId) + hellSnoskenFromDivWithId.length,
                        dataWithSnosken.length
                    )
                    hellSnosken =
                        hellSnosken.substring(0, hellSnosken.indexOf("</div>"))

                    viewState.showDialog(snoskaId, hellSnosken)

                    break
                }
            }
        }

        override fun onTocClicked(url: String) {
            Timber.d("onTocClicked: $url")

            // Collects every digit in the URL wherever it appears. For example, #toc3 gives 3, and
            // #a1b2 gives 12.
            val number = StringBuilder()
            for (c in url) {
                if (Character.isDigit(c)) {
                    number.append(c)
                }
            }
            val numberStr = number.toString()

            // Three markers are tried, e.g. for #toc3: id="toc3">, name="#toc3"> and name="toc3">.
            // The first text part item from the top containing any of them is scrolled to by its
            // index in articleItems.
            val hrefNumberStr = "id=\"toc$numberStr\">"
            val hrefUrlStr = "name=\"$url\">"
            val hrefUrlStrReplaced = "name=\"${url.replace("#", "")}\">"
            for (i in 0 until articleItems.size) {
                val dataWithSnosken = articleItems[i]
                    .takeIf { it is TextPartViewModel }
                    ?.let { it as TextPartViewModel }?.textPart?.data ?: continue

                if (dataWithSnosken.contains(hrefNumberStr)
                    || dataWithSnosken.contains(hrefUrlStr)
                    || dataWithSnosken.contains(hrefUrlStrReplaced)
                ) {
                    viewState.scrollToPosition(i)

                    break
                }
            }
        }

        override fun onUnhandledLinkClicked(url: String) {
            Timber.d("onUnhandled link clicked: $url")
            // The first site base URL that prefixes the link wins. The base is removed and the
            // article opens in that base's language, so the base followed by /scp-173 opens
            // /scp-173.
            for (siteBaseUrl in articleData.siteBaseUrls) {
                val baseUrl = siteBaseUrl.siteBaseUrl
                if (url.startsWith(baseUrl)) {
                    Timber.d("open article for lang: ${siteBaseUrl.langId}")
                    router.navigateTo(Screens.ArticleScreen(url.replace(baseUrl, ""), siteBaseUrl.langId))
                    return
                }
            }
            // Other links starting with http are handed to IntentUtils.openUrl; anything else is
            // ignored.
            if (url.startsWith("http")) {
                IntentUtils.openUrl(url)
            }
        }
    }

    /**
     * One callback for each kind of link the presenter routes.
     */
    interface LinkClickListener {
        fun onLinkClicked(url: String)
        fun onNotTranslatedArticleClicked(url: String)
        fun onImageClicked(url: String)
        fun onSnoskaClicked(url: String)
        fun onTocClicked(url: String)
        fun onUnhandledLinkClicked(url: String)

        companion object {
            // Links with this prefix go to onSnoskaClicked; TOC_PREFIX marks the in-page anchors
            // handled by onTocClicked.
            const val SNOSKA_SCHEME = "scp://"
            const val TOC_PREFIX = "#"
        }
    }

    /**
     * Snapshot of one database emission: the article, its Lang, all site base URLs, and the
     * settings in force when it was built.
     */
    data class ArticleData(
        val articleToLang: ArticleToLang,
        val lang: Lang,
        val siteBaseUrls: List<SiteBaseUrlToLang>,
        val appSettings: AppSettings,
        val articleDesignSettings: ArticleDesignSettings
    )
}
