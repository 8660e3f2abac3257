/*
 * Copies network user data into the stored User entity, and leaderboard users into display view
 * models, field by field in constructor order, plus a generic helper that maps a list with any
 * conversion.
 */
package ru.fenridex.scpreader.model.converter

import javax.inject.Inject

import ru.fenridex.scpreader.model.db.user.User
import ru.fenridex.scpreader.model.network.NwUser
import ru.fenridex.scpreader.model.network.user.NwLeaderboardUser
import ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard.LeaderboardUserViewModel

class UserConverter @Inject constructor() {

    /**
     * The ad and offline-limit end dates and flags are kept as sent, without checking whether they
     * are still active.
     */
    fun convert(data: NwUser) = User(
        data.id,
        data.name,
        data.avatar,
        data.score,
        data.adsDisabledEndDate,
        data.offlineLimitDisabledEndDate,
        data.adsDisabled,
        data.offlineLimitDisabled,
        data.levelNum,
        data.scoreToNextLevel,
        data.curLevelScore
    )

    fun convert(data: NwLeaderboardUser) = LeaderboardUserViewModel(
        data.id,
        data.avatar,
        data.fullName,
        data.score,
        data.levelNum,
        data.scoreToNextLevel,
        data.curLevelScore,
        data.numOfReadArticles
    )

    /**
     * Calls convertFunction on each element, with the element as its receiver, and keeps the
     * order; an empty list yields an empty list.
     */
    fun <T, W> convertCollection(
        collection: List<T>,
        convertFunction: T.() -> W
    ): List<W> {
        return collection.map {
            convertFunction.invoke(it)
        }
    }
}
