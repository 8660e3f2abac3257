package ru.fenridex.scpreader.ui.adapter.viewmodel.leaderboard

import ru.fenridex.scpreader.ui.adapter.MyListItem

/**
 * Представление модели участника из списка лидеров
 *
 */
data class LeaderboardUserViewModel(
        val id: Long,
        val avatar: String?,
        var fullName: String?,
        var score: Int,
        var levelNum: Int,
        var scoreToNextLevel: Int,
        var curLevelScore: Int,
        var numOfReadArticles: Int
) : MyListItem
