/*
 * Reads and writes article categories and their per-language rows through two DAOs. Lookups that
 * take ScpConstants.Language pass its langCode to the DAO.
 * getCategoryToLangByCategoryIdAndLangIdSync instead takes a raw String id. The Sync getters and
 * the save methods return plain values on the caller's thread, and only getCategoriesToLang sets
 * its own schedulers.
 */
package ru.fenridex.scpreader.repository.category

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryDao
import ru.fenridex.scpreader.db.dao.article.category.ArticleCategoryToLangDao
import ru.fenridex.scpreader.model.db.article.category.ArticleCategory
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang
import javax.inject.Inject

class CategoryRepository @Inject constructor(
    private val categoryDao: ArticleCategoryDao,
    private val categoryToLangDao: ArticleCategoryToLangDao
) {
    /**
     * Single counterpart of getCategoryByIdSync, backed by the DAO's OrErrorOnce variant.
     */
    fun getCategoryById(id: Long): Single<ArticleCategory> {
        return categoryDao.getByIdOrErrorOnce(id)
    }

    /**
     * Blocking lookup with a non-null return type.
     */
    fun getCategoryByIdSync(id: Long): ArticleCategory {
        return categoryDao.getById(id)
    }

    fun getCategoryToLangByCategoryIdAndLangIdSync(categoryId: Long, langId: String): ArticleCategoryToLang {
        return categoryToLangDao.getByCategoryIdAndLangId(categoryId, langId)
    }

    /**
     * Subscribes on the IO scheduler and delivers on the Android main thread, so subscribers get
     * results on the UI thread. Other Single methods here leave threading to the caller.
     */
    fun getCategoriesToLang(language: ScpConstants.Language): Single<List<ArticleCategoryToLang>> {
        return categoryToLangDao.getAllByLangId(language.langCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategoryToLangByCategoryIdAndLang(categoryId: Long, language: ScpConstants.Language): Single<ArticleCategoryToLang> {
        return categoryToLangDao.getCategoryToLangByCategoryIdAndLang(categoryId, language.langCode)
    }

    fun getCategoryToLangByUrlRelative(urlRelative: String, language: ScpConstants.Language): Single<ArticleCategoryToLang> {
        return categoryToLangDao.getByUrlRelative(urlRelative, language.langCode)
    }

    /**
     * Returns the DAO's Long insert result unchanged.
     */
    fun saveCategory(category: ArticleCategory): Long {
        return categoryDao.insert(category)
    }

    fun saveCategoryToLang(articleCategoryToLang: ArticleCategoryToLang): Long {
        return categoryToLangDao.insert(articleCategoryToLang)
    }
}
