/*
 * Room row recording one user data change with its score amount, indexed by the updated time so
 * rows can be ordered or filtered by it.
 */
package ru.fenridex.scpreader.model.db.user

import java.util.Date

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.fenridex.scpreader.ScpConstants

@Entity(tableName = "userDataTransactions",
        foreignKeys = [],
        indices = [Index("updated")])
data class UserDataTransaction(
        @PrimaryKey(autoGenerate = true)
        var localId: Long? = null,
        val serverId: Long? = null,
        val articleToLangId: Long? = null,
        val transactionType: ScpConstants.UserDataTransactionType,
        val transactionData: String,
        val scoreAmount: Int,
        val updated: Date = Date()
)
