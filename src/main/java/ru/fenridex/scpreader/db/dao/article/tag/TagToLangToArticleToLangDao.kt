/*
 * Adds no queries of its own, so tag-to-article link rows are written only through inherited
 * BaseDao methods.
 */
package ru.fenridex.scpreader.db.dao.article.tag

import androidx.room.Dao
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLang

@Dao
abstract class TagToLangToArticleToLangDao : BaseDao<TagToLangToArticleToLang>()
