/*
 * Keeps the signed-in session (access token, refresh token, user id) in SharedPreferences and
 * mirrors it in a BehaviorRelay, so subscribers get the current session at once and then each
 * later change. The relay starts with whatever is already stored. setSession writes all three
 * values and then emits, while the public token setters write preferences without emitting. logout
 * clears the session locally first, then calls the server's logout with the token read before
 * clearing.
 */
package ru.fenridex.scpreader.repository.user

import android.content.SharedPreferences

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.AuthApi
import ru.fenridex.scpreader.api.response.TokenResponse
import ru.fenridex.scpreader.model.auth.Session

import timber.log.Timber

class SessionRepository @Inject constructor(
    private val preferences: SharedPreferences,
    private val authApi: AuthApi
) {
    /**
     * Seeded from preferences at construction, so the first subscriber sees the stored session
     * even if setSession was never called in this process.
     */
    private val sessionRelay = BehaviorRelay.createDefault(
        Session(
            getAccessToken(),
            getRefreshToken(),
            getUserId()
        )
    )

    fun setSession(session: Session) {
        // Tokens are kept out of the log
        Timber.d("setSession: userId=${session.userId}")
        setAccessToken(session.accessToken)
        setRefreshToken(session.refreshToken)
        setUserId(session.userId)

        // Emitted only after the writes, so a subscriber that reads the getters on this event sees
        // the new values, because apply updates the in-memory preferences at once.
        sessionRelay.accept(session)
    }

    fun getSession(): Flowable<Session> {
        // LATEST keeps only the newest session for a slow subscriber; older, superseded sessions
        // are dropped.
        return sessionRelay
            .toFlowable(BackpressureStrategy.LATEST)
    }

    fun getUserId(): Long? {
        // The contains check makes a missing id come back as null; the -1 default is never
        // returned for an absent key.
        return if (preferences.contains(PREF_USER_ID)) {
            preferences.getLong(PREF_USER_ID, -1)
        } else {
            null
        }
    }

    private fun setUserId(id: Long?) {
        val edit = preferences.edit()

        if (id != null) {
            edit.putLong(PREF_USER_ID, id)
        } else {
            // The key is removed rather than written, so getUserId reports null afterwards instead
            // of a number.
            edit.remove(PREF_USER_ID)
        }

        edit.apply()
    }

    fun getAccessToken(): String? {
        return preferences.getString(PREF_ACCESS_TOKEN, null)
    }

    fun setAccessToken(accessToken: String?) {
        val edit = preferences.edit()
        // A null token is stored by removing the key, so getAccessToken then returns null.
        edit.putString(PREF_ACCESS_TOKEN, accessToken)
        edit.apply()
    }

    fun getImplicitFlowAccessToken() = preferences.getString(PREF_IMPLICIT_FLOW_ACCESS_TOKEN, null)

    fun setImplicitFlowAccessToken(accessToken: String?) {
        preferences.edit()
            .putString(PREF_IMPLICIT_FLOW_ACCESS_TOKEN, accessToken)
            .apply()
    }

    fun setRefreshToken(refreshToken: String?) {
        val edit = preferences.edit()
        edit.putString(PREF_REFRESH_TOKEN, refreshToken)
        edit.apply()
    }

    fun getRefreshToken(): String? {
        return preferences.getString(PREF_REFRESH_TOKEN, null)
    }

    fun socialAuth(
        provider: ScpConstants.Social,
        token: String,
        lang: ScpConstants.Language
    ): Single<TokenResponse> {
        return authApi
            .socialLogin(provider, token, lang, "client_id")
    }

    fun logout(pushToken: String?): Completable {
        // Read now, before the Completable runs, because setSession inside it clears the stored
        // token that the logout header needs.
        val accessToken = getAccessToken()
        return Completable
            .fromCallable { setSession(Session(null, null, null)) }
            .andThen(authApi.logout("Bearer $accessToken", pushToken).onErrorComplete())
    }

    companion object {
        private const val PREF_ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val PREF_REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val PREF_USER_ID = "USER_ID"
        private const val PREF_IMPLICIT_FLOW_ACCESS_TOKEN = "IMPLICIT_FLOW_ACCESS_TOKEN"
    }
}
