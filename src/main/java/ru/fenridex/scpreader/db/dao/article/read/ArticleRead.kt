package ru.fenridex.scpreader.db.dao.article.read

/**
 * Row shape for isArticlesRead; isRead holds the raw 0/1 column value.
 */
data class ArticleRead(
        val articleToLangId: Long,
        val isRead: Int
)
