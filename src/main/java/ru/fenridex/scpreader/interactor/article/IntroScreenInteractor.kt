/*
 * Loads the bundled about article in each language from an asset JSON file into the article store,
 * and later finds the copy for the current language. insertAboutArticles reads and parses the
 * asset, converts the network models with ArticleConverter, and saves them through
 * ArticleInteractor on the io scheduler, reporting completion on the main thread. getAboutArticle
 * only checks the store, so it succeeds only after an insert has stored a copy for the chosen
 * language.
 */
package ru.fenridex.scpreader.interactor.article

import android.content.Context

import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.model.converter.ArticleConverter
import ru.fenridex.scpreader.model.network.article.NwArticleToLang
import ru.fenridex.scpreader.model.network.article.PredefinedArticlesList
import ru.fenridex.scpreader.util.StorageUtils

import timber.log.Timber

class IntroScreenInteractor @Inject constructor(
        private val context: Context,
        private val articleInteractor: ArticleInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val moshi: Moshi,
        private val articleConverter: ArticleConverter
) {

    /**
     * If the current language has no stored copy, the Single fails with IllegalStateException; it
     * does not fall back to another language.
     */
    fun getAboutArticle(): Single<Pair<String, ScpConstants.Language>> {
        return articleInteractor.isArticleToLangExistsByUrlRelativeAndLangId(
                ABOUT_ARTICLE_URL_RELATIVE,
                settingsInteractor.getLanguage().langCode
        ).map { exists ->
            if (exists) {
                return@map ABOUT_ARTICLE_URL_RELATIVE to settingsInteractor.getLanguage()
            } else {
                throw IllegalStateException("No about article found!")
            }
        }
    }

    /**
     * Nothing runs until subscription, and fromCallable defers the asset read so it runs on the io
     * thread set by subscribeOn.
     */
    fun insertAboutArticles(): Completable {

        return Single
                .fromCallable {
                    return@fromCallable readAboutArticlesFromAssets()
                }
                .map { nwAboutArticles ->
                    return@map articleConverter.convertCollection(nwAboutArticles, articleConverter::convert)
                }
                .flatMapCompletable { aboutArticles ->
                    return@flatMapCompletable articleInteractor.saveArticles(aboutArticles, true)
                }
                .doOnComplete {
                    // This runs upstream of observeOn, so the blocking lookups below stay off the
                    // main thread; it queries every language and logs each stored copy.
                    Timber.d("doOnComplete aboutArticles")

                    // Наглядный тест бд: выведет все обнаруженные статьи
                    Timber.d("doOnComplete aboutArticles: ${
                        ScpConstants.Language.values().mapNotNull { langId ->
                            val articleExists = articleInteractor.isArticleToLangExistsByUrlRelativeAndLangId(ABOUT_ARTICLE_URL_RELATIVE, langId.langCode).blockingGet()
                            Timber.d("articleExists: $articleExists")

                            if (articleExists) langId to articleInteractor.getArticleByUrlRelativeAndLanguage(
                                    ABOUT_ARTICLE_URL_RELATIVE,
                                    langId
                            ).blockingFirst() else null
                        }
                    }")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun readAboutArticlesFromAssets(): List<NwArticleToLang> {
        val predefinedArticlesListStr = StorageUtils.readFromAssets(context, "about.json")
        val predefinedArticlesList = moshi.adapter(PredefinedArticlesList::class.java).fromJson(predefinedArticlesListStr)
        // If the JSON parses to null, the !! throws, and fromCallable turns that into an error of
        // the Completable.
        return predefinedArticlesList!!.articles
    }

    companion object {
        /**
         * The same key is used for the existence checks and reads, so saved entries must carry
         * exactly this url.
         */
        const val ABOUT_ARTICLE_URL_RELATIVE = "/about-the-scp-foundation"
    }

}
