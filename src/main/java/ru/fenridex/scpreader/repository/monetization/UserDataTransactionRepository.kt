/*
 * Records rewarded-video transactions in two places: on the server through UserDataTransactionApi,
 * and in the local database through UserDataTransactionDao. A local row is first inserted with a
 * zero score. The Long returned by that insert can be passed as localId to
 * setServerIdAndScoreByLocalId, which fills in the server id and score for that row.
 * getAllUnsynced returns the rows of one transaction type as a Single, and deleteAll clears the
 * local table.
 */
package ru.fenridex.scpreader.repository.monetization

import io.reactivex.Single
import javax.inject.Inject
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.UserDataTransactionApi
import ru.fenridex.scpreader.db.dao.article.monetization.UserDataTransactionDao
import ru.fenridex.scpreader.model.db.user.UserDataTransaction
import ru.fenridex.scpreader.model.network.user.NwAddUserDataTransactionResult

class UserDataTransactionRepository @Inject constructor(private val userDataTransactionApi: UserDataTransactionApi,
                                                        private val userDataTransactionDao: UserDataTransactionDao) {

    /**
     * Only the server is called here, and no local row is written, so linking the result to a
     * local transaction is up to whoever holds both.
     */
    fun addRewardedVideoTransactionToServer(adsSource: String) : Single<NwAddUserDataTransactionResult> {
        return userDataTransactionApi.addRewardedVideoTransaction(adsSource)
    }

    /**
     * Runs the DAO insert synchronously on the calling thread. The ads source is kept as the
     * transaction data, and the score stays 0 until setServerIdAndScoreByLocalId updates it.
     */
    fun addRewardedVideoTransaction(adsSource: String) : Long {
        return userDataTransactionDao.insert(UserDataTransaction(
            transactionType = ScpConstants.UserDataTransactionType.REWARDED_VIDEO,
            transactionData = adsSource,
            scoreAmount = 0
        ))
    }

    fun setServerIdAndScoreByLocalId(localId: Long, serverId: Long, scoreAmount: Int) {
        userDataTransactionDao.setServerIdAndScoreByLocalId(localId, serverId, scoreAmount)
    }

    fun getAllUnsynced(type : ScpConstants.UserDataTransactionType) : Single<List<UserDataTransaction>> {
        return userDataTransactionDao.getAllUnsyncedByType(type)
    }

    fun deleteAll() {
        userDataTransactionDao.deleteAll()
    }
}
