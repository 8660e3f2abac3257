/*
 * Stores and reads per-language article rows. The two write methods save the parent Article first,
 * then the ArticleToLang rows, then the type links, tags, images and text parts. Each of those
 * other DAOs is fetched from the Toothpick "APP" scope at call time. The three list queries join a
 * ranked or filtered set of articles to the rows of one language and re-emit through Flowable when
 * Room sees the tables change.
 */
package ru.fenridex.scpreader.db.dao.article

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.db.dao.article.image.ImageDao
import ru.fenridex.scpreader.db.dao.article.tag.TagDao
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao
import ru.fenridex.scpreader.model.db.article.Article
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto
import ru.fenridex.scpreader.model.db.article.type.ArticleTypeToArticle
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto
import ru.fenridex.scpreader.ui.util.printTime
import toothpick.Toothpick

@Dao
abstract class ArticleToLangDao : BaseDao<ArticleToLang>() {
    /**
     * Room's Flowable emits again whenever the table changes and emits nothing while no row
     * matches, so callers should not wait on it for a missing article.
     */
    @Query("SELECT * FROM ArticleToLang WHERE urlRelative=:urlRelative AND langId=:langId")
    abstract fun getByUrlRelativeAndLangId(urlRelative: String, langId: String): Flowable<ArticleToLang>

    /**
     * Returns the id itself when the row exists and null otherwise, so it serves as an existence
     * check.
     */
    @Query("SELECT id FROM ArticleToLang WHERE id=:id")
    abstract fun getById(id: Long): Long?

    @Query("SELECT id FROM ArticleToLang WHERE id IN (:ids)")
    abstract fun getByIds(ids: List<Long>): List<Long>

    /**
     * Counts matching rows and gives 0 when the article is absent, so presence can be tested
     * without loading the entity.
     */
    @Query("SELECT count(id) FROM ArticleToLang WHERE urlRelative=:urlRelative AND langId=:langId")
    abstract fun getArticleToLangCountByUrlRelativeAndLangId(urlRelative: String, langId: String): Single<Int>

    /**
     * Saves one ArticleToLang with everything it carries. The returned id is the one already set
     * on the argument, not a value produced by insertOrUpdate.
     */
    open fun insertArticleToLangWithInnerStuff(articleToLang: ArticleToLang): Long {
        val articleDao: ArticleDao = Toothpick.openScope("APP").getInstance(ArticleDao::class.java)
        // The parent Article row, keyed only by articleId, goes in before the per-language row
        // that points at it.
        articleDao.insertOrUpdate(Article(articleToLang.articleId))
        insertOrUpdate(articleToLang)
        // The type link is written only when a type is attached, and it is built from the three
        // ids on the DTO.
        articleToLang.type?.let {
            val articleTypeToArticleDao: ArticleTypeToArticleDao =
                Toothpick.openScope("APP").getInstance(ArticleTypeToArticleDao::class.java)
            articleTypeToArticleDao.insertOrUpdate(
                ArticleTypeToArticle(
                    articleId = it.articleId,
                    articleTypeId = it.articleTypeId,
                    id = it.articleTypeToArticleId
                )
            )
        }
        val tagDao: TagDao = Toothpick.openScope("APP").getInstance(TagDao::class.java)
        // A null tag list skips the call; otherwise the single row is wrapped as a one-element
        // list of (row, tags) pairs for insertTags.
        articleToLang.tagDtos?.let { tagList ->
            tagDao.insertTags(tags = listOf(Pair(articleToLang, tagList)))
        }
        val articleImageDao: ImageDao = Toothpick.openScope("APP").getInstance(ImageDao::class.java)
        articleToLang.images?.let { imageList ->
            articleImageDao.insertOrUpdate(imageList)
        }
        val textPartDao: TextPartDao = Toothpick.openScope("APP").getInstance(TextPartDao::class.java)
        articleToLang.textParts?.let { textPartList ->
            textPartDao.deleteByArticleToLangId(articleToLang.id)
            textPartDao.insertTextParts(textPartList,
                Date()
            )
        }
        return articleToLang.id
    }

    /**
     * Batch form of the method above: it makes one call per DAO with the whole list instead of one
     * call per row. Setting withText to false skips both deleting and inserting text parts.
     */
    open fun insertArticlesToLangWithInnerStuff(
        articleToLangs: List<ArticleToLang>,
        withText: Boolean = true
    ): Pair<List<Long>, Int> {
        // Each stage passes the running timer and a label to printTime and keeps its result for
        // the next stage.
        var timer = System.currentTimeMillis()
        val articleDao: ArticleDao = Toothpick.openScope("APP").getInstance(ArticleDao::class.java)
        val articles = articleToLangs.map { Article(it.articleId) }
        articleDao.insertOrUpdate(articles)
        timer = printTime(timer, "Save articles: ${articles.size}")
        val insertedArticlesToLang = insertOrUpdate(articleToLangs)
        // articles.size equals articleToLangs.size because the map is one-to-one, so this label
        // reports the row count.
        timer = printTime(timer, "Save articlesToLangs: ${articles.size}")
        val types = articleToLangs.mapNotNull { it.type }.map { dto: ArticleTypeToLangToArticleDto ->
            ArticleTypeToArticle(
                id = dto.articleTypeToArticleId,
                articleTypeId = dto.articleTypeId,
                articleId = dto.articleId
            )
        }
        val articleTypeToArticleDao: ArticleTypeToArticleDao =
            Toothpick.openScope("APP").getInstance(ArticleTypeToArticleDao::class.java)
        articleTypeToArticleDao.insertOrUpdate(types)
        timer = printTime(timer, "Save types: ${types.size}")

        val tagDao = Toothpick.openScope("APP").getInstance(TagDao::class.java)
        val tags: List<Pair<ArticleToLang, List<TagToLangToArticleToLangDto>>> = articleToLangs.mapNotNull { articleToLang: ArticleToLang ->
            articleToLang.tagDtos?.let { list -> Pair(articleToLang, list) }
        }
        tagDao.insertTags(tags = tags)
        // Sums the inner list sizes: two rows with 3 and 5 tags log "Save tags: 2/8.".
        var tagsCount = 0
        tags.forEach {
            tagsCount += it.second.size
        }
        timer = printTime(timer, "Save tags: ${tags.size}/$tagsCount.")

        val imageDao = Toothpick.openScope("APP").getInstance(ImageDao::class.java)
        val images = articleToLangs.mapNotNull { it.images }.flatten()
        imageDao.insertOrUpdate(images)
        timer = printTime(timer, "Save images: ${images.size}")

        if (withText) {
            val textPartDao = Toothpick.openScope("APP").getInstance(TextPartDao::class.java)
            // Text parts are deleted for every id in the batch, including rows whose textParts is
            // null, unlike the single-row method.
            textPartDao.deleteByArticleToLangId(articleToLangs.map { it.id })
            val textParts = articleToLangs.mapNotNull { it.textParts }.flatten()
            textPartDao.insertTextParts(textParts,
                Date()
            )
            printTime(timer, "Save textParts: ${textParts.size}")
        }
        // Returns the two parts of the pair from the ArticleToLang insert, not anything from the
        // Article or child inserts.
        return Pair(insertedArticlesToLang.first, insertedArticlesToLang.second)
    }

    /**
     * The 100 newest Article rows are picked across all languages before the language filter, so
     * fewer than 100 rows come back when some lack this language.
     */
    @Query(
        """SELECT 
        ArticleToLang.* 
        FROM ArticleToLang
        INNER JOIN (
        SELECT id, createdAt FROM Article ORDER BY createdAt DESC LIMIT 100
        ) Article ON Article.id = ArticleToLang.articleId
        WHERE ArticleToLang.langId = :langId
        ORDER BY Article.createdAt DESC"""
    )
    abstract fun getRecentArticlesToLang(langId: String): Flowable<List<ArticleToLang>>

    /**
     * Same shape as the recent query but ranked by rating: the top 100 rated articles overall,
     * then filtered to one language.
     */
    @Query(
        """SELECT 
        ArticleToLang.* 
        FROM ArticleToLang
        INNER JOIN (
        SELECT id, rating FROM Article ORDER BY rating DESC LIMIT 100
        ) Article ON Article.id = ArticleToLang.articleId
        WHERE ArticleToLang.langId = :langId
        ORDER BY Article.rating DESC"""
    )
    abstract fun getRatedArticlesToLang(langId: String): Flowable<List<ArticleToLang>>

    /**
     * No limit here: every UserArticle row with isSaved=1 is joined on its id to articleId, newest
     * saved first.
     */
    @Query(
        """SELECT 
        ArticleToLang.* 
        FROM ArticleToLang
        INNER JOIN (
        SELECT id, savedAt FROM UserArticle WHERE isSaved=1 ORDER BY savedAt DESC
        ) Article ON Article.id=ArticleToLang.articleId
        WHERE ArticleToLang.langId = :langId
        ORDER BY Article.savedAt DESC"""
    )
    abstract fun getSavedArticlesToLang(langId: String): Flowable<List<ArticleToLang>>
}
