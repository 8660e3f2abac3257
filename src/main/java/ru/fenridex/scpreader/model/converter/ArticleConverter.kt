/*
 * Converts articles between network DTOs, stored ArticleToLang entities and list or download view
 * models. Network articles become entities with their type, images, tags and optional text parts
 * attached. Stored entities are enriched in place before becoming view models: the list path loads
 * related rows for many ids in chunked batches, while convertFull loads them one query at a time
 * for a single article. The generic collection helpers at the end apply a conversion function to
 * each element of a list.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject

import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao
import ru.fenridex.scpreader.db.dao.article.favorite.FavoriteArticleDao
import ru.fenridex.scpreader.db.dao.article.image.ImageDao
import ru.fenridex.scpreader.db.dao.article.read.ReadArticleDao
import ru.fenridex.scpreader.db.dao.article.tag.TagDao
import ru.fenridex.scpreader.db.dao.article.textpart.TextPartDao
import ru.fenridex.scpreader.db.dao.article.type.ArticleTypeToArticleDao
import ru.fenridex.scpreader.model.db.article.ArticleToLang
import ru.fenridex.scpreader.model.db.article.favorite.FavoriteArticle
import ru.fenridex.scpreader.model.db.article.image.ArticleImage
import ru.fenridex.scpreader.model.db.article.read.ReadArticle
import ru.fenridex.scpreader.model.db.article.tag.TagToLangToArticleToLangDto
import ru.fenridex.scpreader.model.db.article.type.ArticleType
import ru.fenridex.scpreader.model.network.article.NwArticleToLang
import ru.fenridex.scpreader.model.network.article.NwArticleTypeDto
import ru.fenridex.scpreader.model.network.article.NwDownloadCategory
import ru.fenridex.scpreader.model.network.article.NwImage
import ru.fenridex.scpreader.model.network.article.NwReadOrFavoriteArticleDto
import ru.fenridex.scpreader.model.view.ArticleTypeToLangToArticleDto
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel
import ru.fenridex.scpreader.ui.adapter.viewmodel.download.CategoryToDownloadViewModel

import timber.log.Timber

class ArticleConverter @Inject constructor(
    private val textPartConverter: TextPartConverter,
    private val tagDao: TagDao,
    private val imageDao: ImageDao,
    private val textPartDao: TextPartDao,
    private val readArticleDao: ReadArticleDao,
    private val favoriteArticleDao: FavoriteArticleDao,
    private val articleTypeToArticleDao: ArticleTypeToArticleDao,
    private val categoryToLangDao: ArticleCategoryToLangDao
) {
    /**
     * Builds the entity from a network article and fills its mutable relations in the apply block.
     */
    fun convert(data: NwArticleToLang) = ArticleToLang(
        data.id,
        data.articleId,
        data.langId,
        data.title,
        data.urlRelative,
        data.rating,
        data.createdOnSite,
        data.hasIframeTag
    ).apply {
        // The type is linked through articleId, which is shared by every language version of the
        // article, not through the per-language id.
        type = data.articleTypeToArticleDto?.let {
            convert(
                it,
                data.articleId
            )
        }
        // Each image is bound to data.id, the per-language row, so an article's images are stored
        // separately for each language.
        images = convertCollectionWithArg(data.imageUrls, data.id) { image, id -> convert(image, id) }
        tagDtos = data.tagDtos.map { TagToLangToArticleToLangDto(
            it.tagId,
            it.tagToLangId,
            it.tagToLangToArticleToLangId,
            data.id,
            it.title
        ) }
        // Text parts are converted only when the network sent them; otherwise textParts is left
        // null. The third argument to textPartConverter.convert is always null here.
        textParts = data.textParts?.let { textPartConverter.convert(it, data.id, null) }
    }

    /**
     * Mirrors the converter above, but the per-language id comes from articleToLangId and text
     * parts are never attached.
     */
    fun convert(data: NwReadOrFavoriteArticleDto) = ArticleToLang(
        data.articleToLangId,
        data.articleId,
        data.langId,
        data.title,
        data.urlRelative,
        data.rating,
        data.createdOnSite,
        data.hasIframeTag
    ).apply {
        type = data.articleTypeToArticleDto?.let {
            convert(
                it,
                data.articleId
            )
        }
        images = convertCollectionWithArg(data.imageUrls, data.articleToLangId) { image, id -> convert(image, id) }
        tagDtos = data.tagDtos.map { TagToLangToArticleToLangDto(
            it.tagId,
            it.tagToLangId,
            it.tagToLangToArticleToLangId,
            data.articleToLangId,
            it.title
        ) }
    }

    /**
     * The first constructor argument is always null. The record keeps data.id and the article
     * link, and its updated time comes from statusChangedDate.
     */
    fun convertReadArticle(data: NwReadOrFavoriteArticleDto): ReadArticle {
        return ReadArticle(null, data.id, data.articleToLangId, updated = data.statusChangedDate)
    }

    /**
     * Same mapping as convertReadArticle, producing a favorite record.
     */
    fun convertFavoriteArticle(data: NwReadOrFavoriteArticleDto): FavoriteArticle {
        return FavoriteArticle(null, data.id, data.articleToLangId, updated = data.statusChangedDate)
    }

    fun convert(data: ArticleToLang, textPartsSaved: Boolean, isRead: Boolean, isFavorite: Boolean): ArticleToLangViewModel {
        // The type is reduced to its id, image url and enum value, dropping the title. The last
        // three arguments are passed in the order textPartsSaved, isFavorite, isRead, which
        // differs from this method's parameter order.
        return ArticleToLangViewModel(
            data.id,
            data.urlRelative,
            data.title,
            data.rating,
            data.langId,
            data.createdOnSite,
            data.images?.map { it.url },
            data.type?.let{ ArticleType(it.articleTypeId, it.typeImageUrl, it.enumValue) },
            data.hasIframeTag,
            textPartsSaved,
            isFavorite,
            isRead
        )
    }


    fun convert(articleToLangs: List<ArticleToLang>): List<ArticleToLangViewModel> {
        // Returning early also keeps the articleToLangs[0] lookups below from running on an empty
        // list.
        if (articleToLangs.isEmpty()) return emptyList()
        val articleToLangIds = articleToLangs.map { it.id }
        // ids are queried in chunks of 500 to keep the IN clauses small
        val imagesMap: MutableMap<Long, List<ArticleImage>> = mutableMapOf()
        // Results from each chunk are grouped by articleToLangId and merged into one map. Each id
        // appears in only one chunk, so putAll never overwrites an entry.
        articleToLangIds.chunked(500)
            .map { imageDao.getImagesByArticleToLangIdIn(it).groupBy { image -> image.articleToLangId } }
            .forEach { imagesMap.putAll(it) }

        val tagDtosMap: MutableMap<Long, List<TagToLangToArticleToLangDto>> = mutableMapOf()
        // Tags are queried only for the first article's langId, so this assumes every article in
        // the list shares that language.
        articleToLangIds.chunked(500)
            .map { tagDao.getTagDtosByArticleToLangIdAndLangIdIn(it, articleToLangs[0].langId).groupBy { tag -> tag.articleToLangId } }
            .forEach { tagDtosMap.putAll(it) }

        // Types are looked up by articleId, using the same first-element langId, and are then
        // flattened into one list.
        val typeDtos = articleToLangs.map { it.articleId }.chunked(500)
            .map { articleTypeToArticleDao.getByArticleIdInAndLangId(it, articleToLangs[0].langId) }
            .flatten()

        // For example, 1200 ids split into chunks of 500, 500 and 200, giving three queries whose
        // results are concatenated into one list.
        val textParts = articleToLangIds.chunked(500).map { textPartDao.isTextPartsSavedInDb(it) }.flatten()

        val readArticles = articleToLangIds.chunked(500).map { readArticleDao.isArticlesRead(it) }.flatten()

        val favoriteArticles = articleToLangIds.chunked(500).map { favoriteArticleDao.isArticlesFavorite(it) }.flatten()

        // The input entities are mutated in place. Missing images or tags become empty lists, and
        // a missing type becomes null. Each flag is found with a linear search: text parts count
        // as saved when their count is non-zero, and read or favorite is true only when the stored
        // value equals 1, so an id with no row yields false.
        return articleToLangs
            .map { articleToLang ->
                articleToLang.images = imagesMap[articleToLang.id] ?: emptyList()
                articleToLang.tagDtos = tagDtosMap[articleToLang.id] ?: emptyList()
                articleToLang.type = typeDtos.find { articleToLang.articleId == it.articleId }
                articleToLang
            }.map { articleToLang ->
                convert(
                    articleToLang,
                    (textParts.find { articleToLang.id == it.articleToLangId }?.textPartsCount ?: 0) != 0,
                    readArticles.find { articleToLang.id == it.articleToLangId }?.isRead == 1,
                    favoriteArticles.find { articleToLang.id == it.articleToLangId }?.isFavorite == 1
                )
            }
    }

    /**
     * Each helper mutates the same instance and returns it, so the chain costs four single-row
     * queries and yields the argument object itself.
     */
    fun convertFull(articleToLang: ArticleToLang) = articleToLang
        .let { withType(it) }
        .let { withTags(it) }
        .let { withImages(it) }
        .let { withTextParts(it) }

    fun convert(data: NwDownloadCategory, langId: String, downloadLimit: Int): CategoryToDownloadViewModel {
        Timber.d("convert data: $data, downloadLimit: $downloadLimit")

        // The !! throws a NullPointerException when no category row exists for this category and
        // language.
        return categoryToLangDao.getByCategoryIdAndLangId(data.articleCategoryId, langId)!!.let {
            CategoryToDownloadViewModel(
                it.articleCategoryId,
                it.id,
                it.title,
                data.articlesCount,
                when {
                    // A limit of -1 is passed through unchanged. Otherwise the limit is capped at
                    // the category size: a limit of 100 with 40 articles gives 40, and a limit of
                    // 30 gives 30.
                    downloadLimit == -1 -> -1
                    downloadLimit > data.articlesCount -> data.articlesCount
                    else -> downloadLimit
                }
            )
        }
    }

    private fun withTextParts(articleToLang: ArticleToLang): ArticleToLang {
        // Replaces any text parts already set with those read from the database.
        articleToLang.textParts = textPartDao.getTextPartsByArticleToLangIdFull(articleToLang.id)
        return articleToLang
    }

    private fun withType(articleToLang: ArticleToLang): ArticleToLang {
        // The type is looked up by the article and language pair.
        articleToLang.type = articleTypeToArticleDao.getTypeDtoByArticleIdAndLangId(
            articleToLang.articleId, articleToLang.langId
        )
        return articleToLang
    }

    private fun withImages(articleToLang: ArticleToLang): ArticleToLang {
        articleToLang.images = imageDao.getImagesByArticleToLangId(articleToLang.id)
        return articleToLang
    }

    private fun withTags(articleToLang: ArticleToLang): ArticleToLang {
        articleToLang.tagDtos = tagDao.getTagDtosByArticleToLangIdAndLangId(articleToLang.id, articleToLang.langId)
        return articleToLang
    }

    /**
     * The image keeps its network id and is bound to the given per-language id.
     */
    private fun convert(data: NwImage, articleToLangId: Long): ArticleImage {
        return ArticleImage(data.id, articleToLangId, data.url)
    }

    /**
     * The final constructor argument, the type image url slot read back as typeImageUrl, is set to
     * an empty string.
     */
    private fun convert(data: NwArticleTypeDto, articleId: Long): ArticleTypeToLangToArticleDto {
        return ArticleTypeToLangToArticleDto(
            data.id,
            data.titleForLang,
            articleId,
            data.articleTypeId,
            data.enumValue,
            ""
        )
    }

    /**
     * Maps each element through convertFunction, keeping the order; an empty input gives an empty
     * list.
     */
    fun <T, W> convertCollection(
        collection: List<T>,
        convertFunction: (T) -> W
    ): List<W> = collection.map { convertFunction.invoke(it) }

    /**
     * Passes the same extra argument with every element. For example, the image conversion above
     * uses it to give every image the same articleToLangId.
     */
    fun <T, Y, W> convertCollectionWithArg(
        collection: List<T>,
        dataToConvert: Y,
        convertFunction: (T, Y) -> W
    ): List<W> = collection.map { convertFunction.invoke(it, dataToConvert) }

    /**
     * Same as convertCollectionWithArg but with two fixed extra arguments per element.
     */
    fun <T, Y, Z, W> convertCollectionWith2Arg(
        collection: List<T>,
        firstDataToConvert: Y,
        secondDataToConvert: Z,
        convertFunction: (T, Y, Z) -> W
    ): List<W> = collection.map {
        convertFunction.invoke(it, firstDataToConvert, secondDataToConvert)
    }
}
