/*
 * Maps a language row in Room. siteBaseUrls is kept in memory only, and it must be set before the
 * URL helpers can strip or match any domain.
 */
package ru.fenridex.scpreader.model.db.language

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "lang",
        foreignKeys = [ForeignKey(entity = Lang::class, parentColumns = ["id"], childColumns = ["id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["langCode"], name = "index_langCode")]
)
data class Lang(
        @PrimaryKey
        val id: String,
        val langCode: String
) {
        @Ignore
        var siteBaseUrls: List<String>? = null

        fun removeDomainFromUrl(url: String): String {
                return (siteBaseUrls?.fold(url, { tempUrl, siteBaseUrl -> tempUrl.replace(siteBaseUrl, "") }) ?: url).trim()
        }

        fun urlStartsWithAnyDomain(url: String): Boolean {
                return siteBaseUrls?.any { url.startsWith(it) } ?: false
        }
}
