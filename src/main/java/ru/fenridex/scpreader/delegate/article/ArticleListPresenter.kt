/*
 * Marks a presenter that exposes an ArticleListPresenterDelegate for shared article-list click
 * handling.
 */
package ru.fenridex.scpreader.delegate.article

interface ArticleListPresenter {

    val articleListPresenterDelegate: ArticleListPresenterDelegate
}
