/*
 * Checks the saved tab: articles saved from the rated list are shown there, the delete-all button
 * asks first and clears them only on confirm, and the mass download button opens its screen.
 * confirmDialog waits for the delete-all dialog, checks its question and button text, presses the
 * given button and waits until no dialog is shown.
 */
package ru.fenridex.scpreader.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.items
import ru.fenridex.scpreader.openTab
import ru.fenridex.scpreader.row
import ru.fenridex.scpreader.shownDialog
import ru.fenridex.scpreader.shownTexts
import ru.fenridex.scpreader.ui.adapter.viewmodel.articlelist.ArticleToLangViewModelWrapper
import ru.fenridex.scpreader.ui.fragment.category.MassDownloadFragment
import ru.fenridex.scpreader.waitUntil

@RunWith(RobolectricTestRunner::class)
class SavedTest : AppTest() {

    /**
     * Casts every item, so it throws if the list holds anything but article rows.
     */
    private fun RecyclerView.titles() = items().map { (it as ArticleToLangViewModelWrapper).articleToLangViewModel.title }

    /**
     * The question and the positive button's text are checked whichever button is then pressed.
     */
    private fun confirmDialog(which: WhichButton) {
        waitUntil { shownDialog() != null }
        val dialog = shownDialog() as MaterialDialog
        assertTrue("Delete all saved articles?" in dialog.window!!.decorView.shownTexts())
        assertEquals(app.getString(R.string.delete), dialog.getActionButton(WhichButton.POSITIVE).text.toString())
        dialog.getActionButton(which).performClick()
        waitUntil { shownDialog() == null }
    }

    @Test
    fun savedTextsAreListedAndDeletedAllAfterConfirm() {
        val activity = startApp()
        val rated = activity.openTab(R.id.menuRated).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rated.items().size == 6 }
        // Two saves are started without waiting; the wait on the saved list covers both.
        rated.row(0).findViewById<View>(R.id.saveButton).performClick()
        rated.row(1).findViewById<View>(R.id.saveButton).performClick()
        val saved = activity.openTab(R.id.menuSaved).requireView()
        val list = saved.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.items().size == 2 }
        // The saved list's order is not checked, only which titles it holds.
        assertEquals(
            setOf("Object 210: Lantern of Late Trains", "Object 102: Cartographer's Ink"),
            list.titles().toSet()
        )
        saved.findViewById<View>(R.id.deleteAllArticlesButton).performClick()
        confirmDialog(WhichButton.NEGATIVE)
        // Cancelling keeps both articles.
        assertEquals(2, list.items().size)
        saved.findViewById<View>(R.id.deleteAllArticlesButton).performClick()
        confirmDialog(WhichButton.POSITIVE)
        waitUntil { list.items().isEmpty() }
        activity.openTab(R.id.menuRated)
        // Back on the rated list, no row is marked saved after the delete-all.
        waitUntil { rated.items().none { (it as ArticleToLangViewModelWrapper).articleToLangViewModel.isSaved } }
    }

    @Test
    fun massDownloadButtonOpensMassDownload() {
        val activity = startApp()
        // The button is pressed without waiting for the saved list to load.
        activity.openTab(R.id.menuSaved).requireView().findViewById<View>(R.id.massDownloadButton).performClick()
        waitUntil { activity.currentScreen() is MassDownloadFragment }
    }
}
