/*
 * Forwards user operations either to the network UserApi (profile, account edits, leaderboard,
 * push token) or to the local UserDao (score and stored user), with no caching or mapping between
 * the two. Network results come back as NwUser types; the DAO works with the db User model.
 */
package ru.fenridex.scpreader.repository.user

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import ru.fenridex.scpreader.api.UserApi
import ru.fenridex.scpreader.db.dao.UserDao
import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.model.network.NwUser
import ru.fenridex.scpreader.model.network.user.NwLeaderboardUser
import ru.fenridex.scpreader.push.PushProvider

class UserRepository @Inject constructor(
    private val userApi: UserApi,
    private val userDao: UserDao,
    private val pushProvider: PushProvider
) {
    fun loadUser(): Single<NwUser> {
        return userApi.getUser()
    }

    fun setUserScore(id: Long, score: Int) {
        userDao.setUserScore(id, score)
    }

    /**
     * Return type is whatever the DAO returns for this query.
     */
    fun getUserScoreById(id: Long) = userDao.getUserScoreById(id)

    fun getUserById(id: Long): Flowable<User> {
        return userDao.getByIdWithUpdates(id)
    }

    /**
     * Blocking lookup; returns null when no user with this id is stored.
     */
    fun getUserByIdSync(id: Long): User? {
        return userDao.getByIdSync(id)
    }

    fun saveUser(user: User) {
        // Same call for a new or an existing user.
        userDao.insertOrUpdate(user)
    }

    fun editAccount(name: String, avatar: String): Single<NwUser> {
        return userApi.editAccount(name, avatar)
    }

    fun loadLeaderboard(offset: Int, limit: Int): Single<List<NwLeaderboardUser>> {
        return userApi.getLeaderboard(offset, limit)
    }

    fun uploadPushToken(pushToken: String): Completable {
        // The token is sent together with the push provider value from PushProvider, read at the
        // time of each call.
        val provider = pushProvider.provider
        return userApi.uploadPushToken(provider, pushToken)
    }

}
