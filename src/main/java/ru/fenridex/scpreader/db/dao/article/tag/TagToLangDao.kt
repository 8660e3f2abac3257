/*
 * Looks up one tag title row in tags_langs by id and returns null when none exists; writes come
 * from BaseDao.
 */
package ru.fenridex.scpreader.db.dao.article.tag

import androidx.room.Dao
import androidx.room.Query
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.tag.TagToLang

@Dao
abstract class TagToLangDao : BaseDao<TagToLang>() {
    @Query("SELECT * FROM tags_langs WHERE id = :id")
    abstract fun getById(id: Long): TagToLang?
}
