/*
 * Holds a leaderboard user's identity, score, level figures and read-article count; only id and
 * avatar cannot be reassigned.
 */
package ru.fenridex.scpreader.model.network.user

data class NwLeaderboardUser(
        val id: Long,
        val avatar: String?,
        var fullName: String?,
        var score: Int,
        var levelNum: Int,
        var scoreToNextLevel: Int,
        var curLevelScore: Int,
        var numOfReadArticles: Int
)
