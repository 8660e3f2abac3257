package ru.fenridex.scpreader.model.db.article.tag

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The language-independent key of a tag; its titles are TagToLang rows.
 */
@Entity(tableName = "tags")
data class Tag(
        @PrimaryKey
        val id: Long
)
