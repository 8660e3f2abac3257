/*
 * Provides Room queries over site_base_urls__to__langs: all rows wrapped in an RxJava Single, or
 * one language's rows fetched synchronously in id order.
 */
package ru.fenridex.scpreader.db.dao.language

import androidx.room.Query

import io.reactivex.Single

import ru.fenridex.scpreader.model.db.language.SiteBaseUrlToLang

interface SiteBaseUrlToLangDao {

    @Query("SELECT * FROM site_base_urls__to__langs")
    fun getAll(): Single<List<SiteBaseUrlToLang>>

    @Query("SELECT * FROM site_base_urls__to__langs WHERE lang_id = :langId ORDER BY id")
    fun getAllByLangId(langId: String): List<SiteBaseUrlToLang>
}
