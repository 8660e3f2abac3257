/*
 * Reads an article's tags together with their per-language titles and secondary tags, and writes
 * the tag data of many articles at once. insertTags flattens each article's tag DTOs into three
 * kinds of row: tags, tag titles per language, and tag-to-article links. It saves them in that
 * order, so each row is written after the rows it points at. Titles and links are written through
 * the other tag DAOs, which it fetches from the APP Toothpick scope.
 */
package ru.fenridex.scpreader.db.dao.article.tag

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import ru.fenridex.scpreader.db.dao.BaseDao
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.tag.Tag
import ru.fenridex.scpreader.model.db.article.tag.TagToLang
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLang
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto
import timber.log.Timber
import toothpick.Toothpick

@Dao
abstract class TagDao : BaseDao<Tag>() {
    @Query("SELECT * FROM tags WHERE id = :id")
    abstract fun getById(id: Long): Tag?

    @Query("\n\t\tSELECT * FROM tags\n\t\tJOIN tags_to_langs ON tags.id = tags_to_langs.tag_id\n\t\tJOIN tags_to_langs_to_articles_to_langs ON tags_to_langs.id = tags_to_langs_to_articles_to_langs.tag_to_lang_id\n\t\tJOIN articles_to_langs ON tags_to_langs_to_articles_to_langs.article_to_lang_id = articles_to_langs.id\n\t\tLEFT JOIN tags_secondary ON articles_to_langs.id = tags_secondary.article_to_lang_id\n\t\tWHERE articles_to_langs.id = :articleToLangId AND lang_id = :langId\n\t")
    abstract fun getTagDtosByArticleToLangIdAndLangId(articleToLangId: Long, langId: String): List<TagToLangToArticleToLangDto>

    /**
     * Inner joins drop article-languages with no tags, while the left join keeps tag rows when no
     * tags_secondary row exists; several secondary rows for one article repeat each tag row once
     * per secondary row.
     */
    @Query("\n\t\tSELECT * FROM tags\n\t\tJOIN tags_to_langs ON tags.id = tags_to_langs.tag_id\n\t\tJOIN tags_to_langs_to_articles_to_langs ON tags_to_langs.id = tags_to_langs_to_articles_to_langs.tag_to_lang_id\n\t\tJOIN articles_to_langs ON tags_to_langs_to_articles_to_langs.article_to_lang_id = articles_to_langs.id\n\t\tLEFT JOIN tags_secondary ON articles_to_langs.id = tags_secondary.article_to_lang_id\n\t\tWHERE tags_to_langs_to_articles_to_langs.article_to_lang_id IN (:articleToLangIds) AND lang_id = :langId\n\t")
    abstract fun getTagDtosByArticleToLangIdAndLangIdIn(articleToLangIds: List<Long>, langId: String): List<TagToLangToArticleToLangDto>

    @Transaction
    open fun insertTags(tags: List<Pair<ArticleToLang, List<TagToLangToArticleToLangDto>>>) {
        // Sets drop repeats of tags and titles shared between articles, while links stay a list
        // because each one belongs to one article. Example: two articles both tagged 5 give one
        // Tag(5) but two link rows.
        val tagsToInsert = mutableSetOf<Tag>()
        val tagsToLangsToInsert = mutableSetOf<TagToLang>()
        val tagsToLangsToArticlesToLangsToInsert = mutableListOf<TagToLangToArticleToLang>()

        tags.forEach { (articleToLang, tagsToLangsToArticlesToLangsWithSecondaryTags) ->
            tagsToLangsToArticlesToLangsWithSecondaryTags.forEach {
                tagsToInsert.add(Tag(id = it.tagId))
                // The title row takes its language from the article it was listed under, not from
                // the DTO.
                tagsToLangsToInsert.add(TagToLang(id = it.tagToLangId, tagId = it.tagId, langId = articleToLang.langId, title = it.title))
                tagsToLangsToArticlesToLangsToInsert.add(TagToLangToArticleToLang(id = it.tagToLangToArticleToLangId, tagToLangId = it.tagToLangId, articleToLangId = articleToLang.id))
            }
        }

        // Tags first, then titles, then links, so the id each row refers to is written before it.
        insertOrUpdate(tagsToInsert.toList())
        // The result is destructured into created and updated and is only logged.
        Toothpick.openScope("APP").getInstance(TagToLangDao::class.java).insertOrUpdate(tagsToLangsToInsert.toList()).let { (created, updated) ->
            Timber.d("created, updated: $created, $updated")
        }
        Toothpick.openScope("APP").getInstance(TagToLangToArticleToLangDao::class.java).insertOrUpdate(tagsToLangsToArticlesToLangsToInsert)
    }
}
