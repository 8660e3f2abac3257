/*
 * Bundles one user data transaction with a total user score.
 */
package ru.fenridex.scpreader.model.network.user

data class NwAddUserDataTransactionResult(
        val userDataTransaction: NwUserDataTransaction,
        val totalUserScore: Int
)
