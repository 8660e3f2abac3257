/*
 * Checks how API calls behave when the session goes wrong. An access token the server no longer
 * accepts must be renewed, with the call still returning the user. A refresh token that fails must
 * end the session. A server error must reach the caller with its message. Each test goes through
 * the interactors from the "APP" scope and waits until the call ends before asserting.
 */
package ru.fenridex.scpreader.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.fenridex.scpreader.AppTest
import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.interactor.article.ArticleInteractor
import ru.fenridex.scpreader.interactor.user.UserInteractor
import ru.fenridex.scpreader.model.error.ScpReaderApiException
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.waitUntil
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class NetworkTest : AppTest() {

    /**
     * A getter, so each use asks Toothpick for the "APP" scope again instead of holding one.
     */
    private val scope get() = Toothpick.openScope("APP")
    private val session get() = scope.getInstance(SessionRepository::class.java)

    /**
     * Waits until the call ends with a value or an error, so the assertions that follow see the
     * final result.
     */
    private fun updateUser() = scope.getInstance(UserInteractor::class.java).updateUser().test()
        .also { call -> waitUntil { call.isTerminated } }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRepeated() {
        login()
        // Kept to check that a new token was stored.
        val oldToken = session.getAccessToken()
        // After this, updateUser can only succeed by getting a new access token.
        api.server.expireAccessTokens()

        // The user still arrives: the refresh happened inside the same call.
        updateUser().assertValue { it.name == "Night Archivist" }
        assertNotEquals(oldToken, session.getAccessToken())
    }

    @Test
    fun anInvalidRefreshTokenLogsTheUserOut() {
        login()
        // A refresh token the server does not know, so the refresh after the next 401 fails.
        session.setRefreshToken("stale-refresh-token")
        api.server.expireAccessTokens()

        // The error carries a message starting with "Logout initiated".
        updateUser().assertError { it is ScpReaderApiException && it.message!!.startsWith("Logout initiated") }
        // The logout clears both the stored user id and the session's access token.
        assertNull(session.getUserId())
        assertNull(session.getSession().blockingFirst().accessToken)
    }

    @Test
    fun theServersErrorMessageReachesTheCaller() {
        val call = scope.getInstance(ArticleInteractor::class.java).loadAndSaveArticle(Language.EN, "/no-such-object").test()
        waitUntil { call.isTerminated }
        call.assertError(ScpReaderApiException::class.java)
        // The message text from the server reaches the caller unchanged.
        assertEquals("Article /no-such-object not found", call.errors().single().message)
    }
}
