package ru.fenridex.scpreader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.fenridex.scpreader.ui.activity.MainActivity
import ru.fenridex.scpreader.ui.fragment.article.ArticleFragment
import ru.fenridex.scpreader.ui.fragment.intro.IntroFragment
import ru.fenridex.scpreader.ui.fragment.main.MainFragment

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`), not a test of the suite: runs the app
 * under Robolectric from its start against the stand-in server, prints the texts of the first
 * screens (the intro, the about article it leads to, then the main screen) and writes a PNG of each
 * to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val activity = startApp(introShown = false, personalDataAccepted = false)
        waitUntil { activity.currentScreen() is IntroFragment }
        show(activity, "intro")
        waitForAboutArticle()
        activity.findViewById<View>(R.id.skipButton).performClick()
        waitUntil { activity.currentScreen() is ArticleFragment }
        waitUntil(5_000) { activity.window.decorView.shownTexts().filter { it.isNotBlank() }.size > 2 }
        show(activity, "about")
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.currentScreen() is MainFragment }
        waitUntil(5_000) { activity.window.decorView.shownTexts().filter { it.isNotBlank() }.any { it == "SCP Series I" } }
        show(activity, "main")
    }

    private fun show(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        println("== $name screen ==")
        root.shownTexts().filter { it.isNotBlank() }.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> ${file.absolutePath}")
    }
}
