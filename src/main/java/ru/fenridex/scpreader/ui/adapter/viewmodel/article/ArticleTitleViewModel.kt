/*
 * List item carrying an article title and its design settings; data-class equality compares both
 * fields.
 */
package ru.fenridex.scpreader.ui.adapter.viewmodel.article

import ru.fenridex.scpreader.model.settings.ArticleDesignSettings
import ru.fenridex.scpreader.ui.adapter.MyListItem

data class ArticleTitleViewModel(val articleTitle: String, val articleDesignSettings: ArticleDesignSettings) : MyListItem
