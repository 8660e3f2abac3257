/*
 * Keeps user data transactions in user_data_transactions, where each row gains a server_id and
 * score_amount_at_sync once synced. getAllUnsyncedByType reads rows without a server_id for one
 * type, and setServerIdAndScoreByLocalId later stamps them by local_id. Rows that already carry a
 * server_id are merged through insert(list), which matches each one on server_id in
 * insertOrUpdate.
 */
package ru.fenridex.scpreader.db.dao.article.monetization

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import io.reactivex.Single
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.model.db.user.UserDataTransaction

@Dao
interface UserDataTransactionDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(data: UserDataTransaction): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(data: UserDataTransaction): Int

    @Delete
    fun delete(data: UserDataTransaction)

    @Query("DELETE FROM user_data_transactions")
    fun deleteAll()

    /**
     * Lowest id first, so unsynced entries of one type come back in ascending id order.
     */
    @Query("\n\t\tSELECT * FROM user_data_transactions WHERE server_id is null\n\t\tAND type = :type\n\t\tORDER BY id ASC\n\t")
    fun getAllUnsyncedByType(type: ScpConstants.UserDataTransactionType): Single<List<UserDataTransaction>>

    /**
     * Highest id first; the Flowable re-emits whenever the table changes.
     */
    @Query("\n\t\tSELECT * FROM user_data_transactions\n\t\tORDER BY id DESC\n\t")
    fun getAll(): Flowable<List<UserDataTransaction>>

    @Query("SELECT local_id FROM user_data_transactions WHERE server_id = :serverId")
    fun getLocalIdByServerId(serverId: Long): Long?

    @Query("UPDATE user_data_transactions SET server_id = :serverId, score_amount_at_sync = :scoreAmount WHERE local_id = :localId")
    fun setServerIdAndScoreByLocalId(localId: Long, serverId: Long, scoreAmount: Int)

    @Transaction
    fun insert(data: List<UserDataTransaction>) {
        data.forEach { insertOrUpdate(it) }
    }

    @Transaction
    fun insertOrUpdate(data: UserDataTransaction) {
        // serverId must be non-null: a null value throws NullPointerException here, which aborts
        // the surrounding batch transaction.
        val localId = getLocalIdByServerId(data.serverId!!)
        if (localId == null) {
            insert(data)
        } else {
            // Copies the stored local_id onto the incoming object so update writes over the
            // existing row.
            data.localId = localId
            update(data)
        }
    }
}
