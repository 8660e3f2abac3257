/*
 * Room table linking each site base URL to a language. Deleting a Lang row deletes its links, and
 * both columns are indexed for lookups in either direction.
 */
package ru.fenridex.scpreader.model.db.language

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "siteBaseUrlToLang",
        foreignKeys = [ForeignKey(entity = Lang::class, parentColumns = ["id"], childColumns = ["langId"], onDelete = ForeignKey.CASCADE)],
        indices = [Index(value = ["langId"], name = "index_siteBaseUrlToLang_langId"), Index(value = ["siteBaseUrl"], name = "index_siteBaseUrlToLang_siteBaseUrl")])
data class SiteBaseUrlToLang(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        val langId: String,
        val siteBaseUrl: String
)
