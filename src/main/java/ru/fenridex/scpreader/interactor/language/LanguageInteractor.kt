/*
 * Wraps the language repository so each query runs on the RxJava io scheduler and delivers its
 * result on the Android main thread. Both methods are stateless pass-throughs.
 */
package ru.fenridex.scpreader.interactor.language

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang
import ru.fenridex.scpreader.repository.language.LanguageRepository

class LanguageInteractor @Inject constructor(
        private val languageRepository: LanguageRepository
) {

    /**
     * The scheduler switch applies per subscription. The repository call runs on io, and only the
     * emitted Lang moves back to the main thread.
     */
    fun getById(id: String): Single<Lang> =
            languageRepository
                    .getById(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    fun getAllSiteBaseUrlsToLangs(): Single<List<SiteBaseUrlToLang>> =
            languageRepository
                    .getAllSiteBaseUrlsToLangs()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

}
