package ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist

import ru.fenridex.scpreader.model.settings.DesignSettings
import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Обертка над [ArticleToLangViewModel] вместе с настройками оформления [DesignSettings].
 */
data class ArticleToLangViewModelWrapper(
    val articleToLangViewModel: ArticleToLangViewModel,
    val designSettings: DesignSettings
) : MyListItem
