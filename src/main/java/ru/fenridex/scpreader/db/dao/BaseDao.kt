package ru.fenridex.scpreader.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Inserts skip rows whose key exists (returning -1 for them); insertOrUpdate then updates those.
 */
abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(data: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(data: List<T>): List<Long>

    @Update
    abstract fun update(data: T): Int

    @Update
    abstract fun update(data: List<T>): Int

    @Transaction
    open fun insertOrUpdate(data: T) {
        if (insert(data) == -1L) {
            update(data)
        }
    }

    /**
     * Returns the row ids of the inserted rows and the number of updated rows.
     */
    @Transaction
    open fun insertOrUpdate(data: List<T>): Pair<List<Long>, Int> {
        val insertResult = insert(data)
        val toUpdate = data.filterIndexed { index, _ -> insertResult[index] == -1L }
        val updated = if (toUpdate.isEmpty()) 0 else update(toUpdate)
        return Pair(insertResult.filter { it != -1L }, updated)
    }
}
