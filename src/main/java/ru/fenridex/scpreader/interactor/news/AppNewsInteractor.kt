package ru.fenridex.scpreader.interactor.news

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.fenridex.scpreader.ScpApp
import ru.fenridex.scpreader.ScpConstants.Push.MessageType
import ru.fenridex.scpreader.model.converter.ApMessagesConverter
import ru.fenridex.scpreader.model.push.NwPushMessage
import ru.fenridex.scpreader.model.push.PushProviderMessage
import ru.fenridex.scpreader.repository.news.AppNewsRepository
import ru.fenridex.scpreader.repository.news.AppNewsRepository.PushMessagesEvent
import ru.fenridex.scpreader.service.PushTokenUploadWorker
import ru.fenridex.scpreader.service.UpdateUserWorker
import ru.fenridex.scpreader.ui.adapter.viewmodel.news.AppNewsViewModel
import timber.log.Timber
import java.util.Calendar
import javax.inject.Inject

class AppNewsInteractor @Inject constructor(
        private val appNewsRepository: AppNewsRepository,
        private val appMessagesConverter: ApMessagesConverter) {

    fun loadAppNews(): Flowable<List<AppNewsViewModel>> {
        return Flowable.combineLatest(
                        // reloads news on every NEW push event
                        appNewsRepository.loadAppNews()
                                .map { apNews -> appMessagesConverter.convert(apNews) }
                                .repeatWhen {
                                    appNewsRepository.pushMessages()
                                            .filter { it === PushMessagesEvent.NEW }
                                },
                        // re-reads read ids on every STATE_CHANGED push event
                        appNewsRepository.pushMessages()
                                .filter { it === PushMessagesEvent.STATE_CHANGED }
                                .map { appNewsRepository.getReadAppNewsIds() }
                                .startWith(appNewsRepository.getReadAppNewsIds()),
                        BiFunction<List<AppNewsViewModel>, List<Long>, List<AppNewsViewModel>> { apNews, readNews ->
                            val models: MutableList<AppNewsViewModel> = ArrayList(apNews.size)
                            for (appNews in apNews) {
                                appNews.isRead = readNews.contains(appNews.id)
                                models.add(appNews)
                            }
                            models
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAppNewsUnreadCount(): Flowable<Int> {
        return appNewsRepository.loadAppNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen { appNewsRepository.pushMessages() }
                .map { appNews: List<NwPushMessage> ->
                    val sevenDaysAgo = Calendar.getInstance()
                    sevenDaysAgo.add(Calendar.DAY_OF_MONTH, -7)
                    appNews.filter { it.created.after(sevenDaysAgo.time) }
                }
                .map { appNews -> appNews.map { it.id } }
                .map { appNewsIds ->
                    appNewsIds
                            .filter { !appNewsRepository.getReadAppNewsIds().contains(it) }
                }
                .map { it.size }
    }

    fun addToRead(pushId: Long) {
        appNewsRepository.addReadAppNewsId(pushId)
    }

    fun removeFromRead(pushId: Long) {
        appNewsRepository.removeFromReadAppNewsId(pushId)
    }

    fun onMessageReceived(pushMessage: PushProviderMessage) {
        when (pushMessage.type) {
            MessageType.MESSAGE, MessageType.EXTERNAL_URL, MessageType.NEW_ARTICLES, MessageType.NEW_VERSION -> appNewsRepository.onMessageReceived(pushMessage)
            MessageType.SUBSCRIPTION_EVENT -> {
                appNewsRepository.onMessageReceived(pushMessage)
                val uploadUserData = OneTimeWorkRequest.Builder(UpdateUserWorker::class.java)
                        .setConstraints(Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build())
                        .build()
                WorkManager.getInstance(ScpApp.INSTANCE)
                        .enqueueUniqueWork("UpdateUserWorker", ExistingWorkPolicy.REPLACE, uploadUserData)
            }
            MessageType.UNKNOWN -> {
            }
        }
    }

    fun onNewTokenReceived(token: String) {
        Timber.d("onNewTokenReceived: %s", token)
        val data = Data.Builder()
                .put("PUSH_TOKEN_VALUE", token)
                .build()
        val uploadTask = OneTimeWorkRequest.Builder(PushTokenUploadWorker::class.java)
                .setInputData(data)
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build()
        WorkManager.getInstance(ScpApp.INSTANCE)
                .enqueueUniqueWork("PushTokenUploadWorker", ExistingWorkPolicy.REPLACE, uploadTask)
    }
}
