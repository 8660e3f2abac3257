/*
 * Maps category rows for one language into list view models, keeping each row's category id and
 * title and the input order; an empty list gives an empty list.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject

import ru.fenridex.scpreader.model.db.article.category.ArticleCategoryToLang
import ru.fenridex.scpreader.ui.adapter.viewmodel.categories.CategoryViewModel

class CategoryConverter @Inject constructor() {
    private fun convert(data: ArticleCategoryToLang) = CategoryViewModel(
        data.articleCategoryId,
        data.title
    )

    fun convert(data: List<ArticleCategoryToLang>): List<CategoryViewModel> {
        return data.map { convert(it) }
    }
}
