/*
 * Room entity for one language version of an article. The @Ignore fields below (images, type,
 * tags, text parts) are not columns of this table, start as null and are set by callers after
 * loading.
 */
package ru.fenridex.scpreader.model.db.article

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date
import ru.fenridex.scpreader.model.db.article.image.ArticleImage
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto
import ru.fenridex.scpreader.model.db.article.text.TextPart
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto

/**
 * The unique index permits only one row per article and language pair.
 */
@Entity(tableName = "article_to_lang",
        indices = [Index(value = ["articleId", "langId"], unique = true)]
)
data class ArticleToLang(
        @PrimaryKey(autoGenerate = true) val id: Long,
        val articleId: Long,

        val langId: String,
        val title: String,
        val urlRelative: String,
        val rating: Int?,
        val createdOnSite: Date?,

        val hasIframeTag: Boolean
) {
    @Ignore
    var images: List<ArticleImage>? = null

    @Ignore
    var type: ArticleTypeToLangToArticleDto? = null

    @Ignore
    var tagDtos: List<TagToLangToArticleToLangDto>? = null

    @Ignore
    var textParts: List<TextPart>? = null
}
