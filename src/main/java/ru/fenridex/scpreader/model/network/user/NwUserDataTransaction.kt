/*
 * Describes one user data transaction: its ScpConstants type, string payload, score amount and
 * update time, with an optional article-to-language id.
 */
package ru.fenridex.scpreader.model.network.user

import java.util.Date

import ru.fenridex.scpreader.ScpConstants

data class NwUserDataTransaction(
        val id: Long,
        var userId: Long,
        var articleToLangId: Long?,
        val transactionType: ScpConstants.UserDataTransactionType,
        val transactionData: String,
        val scoreAmount: Int,
        val updated: Date
)
