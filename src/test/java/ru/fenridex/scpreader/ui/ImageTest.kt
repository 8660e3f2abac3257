/*
 * Checks the image viewer: it shows a picture, and after a failed load its reload button brings
 * the picture. openImage sets SERVER_PROPERTY after the app has started and before navigating, so
 * the viewer loads the image through whichever server the property names.
 */
package ru.fenridex.scpreader.ui

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants.Screens
import ru.fenridex.scpreader.ui.fragment.image.ImageFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment
import ru.fenridex.scpreader.util.SERVER_PROPERTY
import ru.fenridex.scpreader.waitUntil
import ru.terrakok.cicerone.Router
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ImageTest : AppTest() {

    /** The picture's own host does not exist: it shows only through the app's image URL on the server. */
    private fun openImage(imageServer: String = api.baseUrl): View {
        val activity = startApp()
        waitUntil { activity.currentScreen() is MainFragment }
        // Set only now, after startup, so the app's earlier requests used the test server.
        System.setProperty(SERVER_PROPERTY, imageServer)
        Toothpick.openScope("APP").getInstance(Router::class.java)
            .navigateTo(Screens.ImageScreen("https://files.example/images/object-101.png"))
        waitUntil { activity.currentScreen() is ImageFragment }
        return activity.currentScreen()!!.requireView()
    }

    @Test
    fun theViewerShowsTheImage() {
        val view = openImage()
        // Loaded means a drawable is set and the progress view is hidden.
        waitUntil { view.findViewById<ImageView>(R.id.photoView).drawable != null && !view.findViewById<View>(R.id.progressView).isVisible }
    }

    @Test
    fun aFailedLoadOffersTheReloadWhichShowsTheImage() {
        val view = try {
            // With a server the image can't be loaded from, the viewer ends up offering the reload
            // button.
            openImage(imageServer = "http://127.0.0.1:1").also { view -> waitUntil { view.findViewById<View>(R.id.reloadButton).isVisible } }
        } finally {
            // Put back in finally, even if the wait fails, so the reload below goes to the working
            // server.
            System.setProperty(SERVER_PROPERTY, api.baseUrl)
        }
        view.findViewById<View>(R.id.reloadButton).performClick()
        // After the reload the image shows and the button hides.
        waitUntil { view.findViewById<ImageView>(R.id.photoView).drawable != null && !view.findViewById<View>(R.id.reloadButton).isVisible }
    }
}
