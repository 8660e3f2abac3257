/*
 * Query row pairing an article-language id with its is_read value, mapped by column name.
 */
package ru.fenridex.scpreader.db.dao.article.read

import androidx.room.ColumnInfo

data class ArticleRead(
        @ColumnInfo(name = "article_to_lang_id")
        val articleToLangId: Long,
        @ColumnInfo(name = "is_read")
        val isRead: Int
)
