/*
 * Loads a language together with its site base URLs, which are stored in a separate table.
 */
package ru.fenridex.scpreader.repository.language

import io.reactivex.Single
import ru.fenridex.scpreader.db.dao.language.LanguageDao
import ru.fenridex.scpreader.db.dao.language.SiteBaseUrlToLangDao
import ru.fenridex.scpreader.model.db.language.Lang
import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang
import javax.inject.Inject

class LanguageRepository @Inject constructor(
    private val languageDao: LanguageDao,
    private val siteBaseUrlToLangDao: SiteBaseUrlToLangDao
) {
    /**
     * Inside map, a second, synchronous query fills lang.siteBaseUrls with the siteBaseUrl of
     * every row for this id. That query runs only after the Lang arrives, and it changes the
     * emitted object in place.
     */
    fun getById(id: String): Single<Lang> {
        return languageDao.getById(id)
            .map { lang ->
                lang.siteBaseUrls = siteBaseUrlToLangDao.getAllByLangId(id)
                    .map { it.siteBaseUrl }

                lang
            }
    }

    fun getAllSiteBaseUrlsToLangs(): Single<List<SiteBaseUrlToLang>> {
        return siteBaseUrlToLangDao.getAll()
    }
}
