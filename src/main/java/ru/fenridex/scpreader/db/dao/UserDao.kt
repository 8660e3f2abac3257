package ru.fenridex.scpreader.db.dao

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Flowable
import ru.fenridex.scpreader.model.db.user.User

@Dao
abstract class UserDao : BaseDao<User>() {

    /**
     * Returns null when no user has this id.
     */
    @Query("SELECT * FROM users WHERE id = :id")
    abstract fun getByIdSync(id: Long): User?

    /**
     * Emits the user again on every change of the users table; emits nothing while the row is absent.
     */
    @Query("SELECT * FROM users WHERE id = :id")
    abstract fun getByIdWithUpdates(id: Long): Flowable<User>

    @Query("SELECT score FROM users WHERE id = :id")
    abstract fun getUserScoreById(id: Long): Int?

    @Query("UPDATE users SET score = :score WHERE id = :id")
    abstract fun setUserScore(id: Long, score: Int)
}
