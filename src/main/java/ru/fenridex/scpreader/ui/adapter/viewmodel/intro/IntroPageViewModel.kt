package ru.fenridex.scpreader.ui.adapter.viewmodel.intro

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Представление моделей экрана с интро
 *
 */
data class IntroPageViewModel(
        val title: String,
        val message: String,
        val backgroundResourceId: Int
) : MyListItem
