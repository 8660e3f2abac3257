/*
 * Defines the callbacks the article row delegate fires on taps: the row itself passes a relative
 * URL, and the save, favorite and read buttons pass the row's view model.
 */
package ru.fenridex.scpreader.ui.adapter.delegate.articlelist

import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel

interface ArticleClickListener {
    fun onArticleClicked(urlRelative: String)
    fun onIframeClicked()
    fun onFavoriteClicked(articleToLangViewModel: ArticleToLangViewModel)
    fun onSaveArticleClicked(articleToLangViewModel: ArticleToLangViewModel)
    fun onDeleteArticleClicked(articleToLangViewModel: ArticleToLangViewModel)
    fun onReadClicked(articleToLangViewModel: ArticleToLangViewModel)
}
