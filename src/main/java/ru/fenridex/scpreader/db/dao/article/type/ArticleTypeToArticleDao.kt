/*
 * Links articles to article types and joins those links with per-language type titles into
 * ArticleTypeToLangToArticleDto. Reads return raw link rows, a batch SQL join, or a single DTO
 * built in Kotlin from three lookups: the link rows, the language title row, and the type row
 * fetched through ArticleTypeDao. Writes go the other way, reducing a DTO to its three link fields
 * and passing them to BaseDao's insertOrUpdate.
 */
package ru.fenridex.scpreader.db.dao.article.type

import androidx.room.Query

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.type.ArticleType
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToArticle
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToLang
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto

import toothpick.Toothpick

abstract class ArticleTypeToArticleDao : BaseDao<ArticleTypeToArticle>() {

    /**
     * Nullable, so a missing id comes back as null.
     */
    @Query("SELECT * FROM article_type_to_article WHERE id = :id")
    abstract fun getArticleToTypeById(id: Long): ArticleTypeToArticle?

    @Query("SELECT * FROM articles_to_types_langs WHERE article_id = :articleId AND lang_id = :langId")
    abstract fun getArticleTypeToLangByArticleIdAndLangId(articleId: Long, langId: String): ArticleTypeToLang?

    @Query("SELECT * FROM articles_to_types_langs WHERE article_id IN (:articleIds) AND lang_id = :langId")
    abstract fun getArticleTypeToLangByArticleIdAndLangId(articleIds: List<Long>, langId: String): List<ArticleTypeToLang>?

    @Query("SELECT * FROM article_type_to_article WHERE article_id = :articleId")
    abstract fun getArticleTypeByArticleId(articleId: Long): List<ArticleTypeToArticle>

    @Query("SELECT * FROM article_type_to_article WHERE article_id IN (:articleIds)")
    abstract fun getArticleTypeByArticleIdsIn(articleIds: List<Long>): List<ArticleTypeToArticle>

    /**
     * The inner join matches on both article and type, so a link is returned only when its type
     * has a title in langId. Links without such a title are dropped from the batch.
     */
    @Query("""
        SELECT 
            ata.id as articleTypeToArticleId,
            ata.article_id as articleId,
            ata.article_type_id as articleTypeId,
            atl.title as articleTypeTitle
         
        FROM article_type_to_article AS ata
            JOIN articles_to_types_langs AS atl
                ON ata.article_id = atl.article_id
    
                AND ata.article_type_id = atl.article_type_id
            
        WHERE ata.article_id IN (:articleIds)
        
        AND atl.lang_id = :langId
    """)
    abstract fun getByArticleIdInAndLangId(articleIds: List<Long>, langId: String): List<ArticleTypeToLangToArticleDto>

    /**
     * Returns null when no type title exists for langId, even if a link row exists.
     * articleTypeToArticleId falls back to 0 without a link row for that type. The type id comes from the
     * language row. The enum falls back to NONE and the image url to an empty string when no type
     * row is found.
     */
    open fun getTypeDtoByArticleIdAndLangId(articleId: Long, langId: String): ArticleTypeToLangToArticleDto? {
        // ArticleTypeDao is resolved from the "APP" Toothpick scope on every call, so that scope
        // must already provide it.
        val articleTypeDao = Toothpick.openScope("APP").getInstance(ArticleTypeDao::class.java)

        val articleType: List<ArticleTypeToArticle> = getArticleTypeByArticleId(articleId)
        val articleTypeToLang: ArticleTypeToLang? = getArticleTypeToLangByArticleIdAndLangId(articleId, langId)
        // The type row is looked up only when a title row exists for the language.
        val type: ArticleType? = articleTypeToLang?.let { articleTypeDao.getArticleTypeById(articleTypeToLang.articleTypeId) }

        return articleTypeToLang?.let {
            ArticleTypeToLangToArticleDto(
                articleTypeToArticleId = articleType.firstOrNull { it.articleTypeId == articleTypeToLang.articleTypeId }?.id ?: 0,
                articleTypeId = articleTypeToLang.articleTypeId,
                articleId = articleId,

                titleForLang = articleTypeToLang.title,
                enumValue = type?.enumValue ?: ScpConstants.ArticleTypeEnum.NONE,
                typeImageUrl = type?.imageUrl ?: ""
            )
        }
    }

    /**
     * Only the link id, type id and article id are written; the title, enum value and image URL in
     * the DTO are not stored. A DTO from the lookup above may carry the fallback id 0.
     */
    open fun insertOrUpdateArticleToType(
        articleTypeToArticleDto: ArticleTypeToLangToArticleDto
    ) {
        insertOrUpdate(
            ArticleTypeToArticle(
                articleTypeToArticleDto.articleTypeToArticleId,
                articleTypeToArticleDto.articleTypeId,
                articleTypeToArticleDto.articleId
            )
        )
    }
}
