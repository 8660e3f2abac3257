package ru.fenridex.scpreader.ui.adapter.viewmodel.download

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Представление моделей категорий для загрузки
 *
 */
data class CategoryToDownloadViewModel(
        val categoryId: Long,
        val categoryToLangId: Long,
        val title: String,
        val articlesCount: Int,
        var downloadLimit: Int = 10,
        var checked: Boolean = false
) : MyListItem
