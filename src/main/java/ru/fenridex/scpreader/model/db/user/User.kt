/*
 * Room row holding a user's profile, score and level progress, plus flags and optional end times
 * for disabled ads and offline limit. The LocalDateTime columns need a Room type converter to be
 * stored.
 */
package ru.fenridex.scpreader.model.db.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.LocalDateTime

@Entity(tableName = "user")
data class User(
        @PrimaryKey
        val id: Long,
        val name: String,
        val avatar: String?,
        val score: Int,
        val adsDisabledEndDate: LocalDateTime?,
        val offlineLimitDisabledEndDate: LocalDateTime?,
        val adsDisabled: Boolean,
        val offlineLimitDisabled: Boolean,
        val levelNum: Int,
        val scoreToNextLevel: Int,
        val curLevelScore: Int
)
