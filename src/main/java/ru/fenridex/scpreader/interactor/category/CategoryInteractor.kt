/*
 * Wraps the category repository for UI callers: a language's category list is converted to view
 * models, while a single category-language record is passed through unchanged. Both queries run on
 * an io thread and deliver their result on the Android main thread.
 */
package ru.fenridex.scpreader.interactor.category

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.converter.CategoryConverter
import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang
import ru.fenridex.scpreader.repository.category.CategoryRepository
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel
import javax.inject.Inject

class CategoryInteractor @Inject constructor(private val categoryRepository: CategoryRepository,
                                             private val categoryConverter: CategoryConverter) {

    fun getCategoriesToLang(language: ScpConstants.Language): Single<List<CategoryViewModel>> {
        // The conversion runs in map before observeOn, so it also runs on the io thread.
        return categoryRepository.getCategoriesToLang(language)
                .map(categoryConverter::convert)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategoryToLangByCategoryIdAndLang(categoryId: Long, language: ScpConstants.Language): Single<ArticleCategoryToLang> {
        return categoryRepository.getCategoryToLangByCategoryIdAndLang(categoryId, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
