/*
 * Shows the article list's dialogs using the context of the view's root ViewGroup. One dialog asks
 * the user to confirm deleting a text and passes the chosen item to the presenter's delegate. The
 * other only tells the user about iframe content. Implementers supply both properties.
 */
package ru.fenridex.scpreader.delegate.article

import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog

import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModel

interface ArticleListViewDelegate {
    val rootViewGroup: ViewGroup
    val articleListPresenter: ArticleListPresenter

    fun showTextDeleteConfirmDialog(articleToLangViewModel: ArticleToLangViewModel) {
        MaterialDialog(rootViewGroup.context)
            .title(R.string.confirm_text_delete_title)
            .message(R.string.confirm_text_delete_message)
            .icon(R.drawable.ic_delete_black_24dp)
            .positiveButton(R.string.delete) {
                // The negative button has no handler, so cancelling leaves the text in place and
                // the presenter is never called.
                articleListPresenter.articleListPresenterDelegate.onTextDeletionConfirmed(articleToLangViewModel)
            }
            .negativeButton()
            .show()
    }

    fun showHasIframeDialog() {
        MaterialDialog(rootViewGroup.context)
            .title(R.string.has_iframe_dialog_title)
            .message(R.string.has_iframe_dialog_message)
            .positiveButton()
            .show()
    }
}
