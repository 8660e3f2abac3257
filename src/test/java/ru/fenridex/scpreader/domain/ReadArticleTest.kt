/*
 * Follows one user action through several layers. The test marks a loaded article as read, then
 * checks that the user's score rises by the points the server grants and that the article shows up
 * in the read list. The user stream and the read list are watched as live observables, and the
 * test waits on their latest values.
 */
package ru.fenridex.scpreader.domain

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.article.ReadArticleInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class ReadArticleTest : AppTest() {

    @Test
    fun markingAnArticleReadStoresTheScoreTheServerGives() {
        val scope = Toothpick.openScope("APP")
        login()
        // A live user stream; its last value is read again after the mark.
        val user = scope.getInstance(UserInteractor::class.java).getUser().test()
        // The first value gives the score before the mark.
        waitUntil { user.valueCount() > 0 }
        val scoreBefore = user.values().last().score
        // The article is loaded and saved first, so the mark has an article row to point at.
        val loaded = scope.getInstance(ArticleInteractor::class.java).loadAndSaveArticle(Language.EN, "/object-101").test()
        waitUntil { loaded.isTerminated }

        // Marks the loaded article, id 11, as read.
        scope.getInstance(ReadArticleInteractor::class.java).markArticleAsRead(11).test()
        // data.json: 10 points for an article read for the first time
        waitUntil { user.values().last().score == scoreBefore + 10 }
        val readArticles = scope.getInstance(ReadArticleInteractor::class.java).getReadArticles(Language.EN).test()
        // Waits for the list for EN to hold only article 11.
        waitUntil { readArticles.values().lastOrNull()?.map { it.id } == listOf(11L) }
    }
}
