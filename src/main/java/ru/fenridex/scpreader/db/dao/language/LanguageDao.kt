/*
 * Declares reading one language by its string id, delivered as an RxJava Single.
 */
package ru.fenridex.scpreader.db.dao.language

import io.reactivex.Single

import ru.fenridex.scpreader.model.db.language.Lang

interface LanguageDao {

    fun getById(id: String): Single<Lang>
}
