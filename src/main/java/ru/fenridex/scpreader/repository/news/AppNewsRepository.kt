/*
 * Loads app news from AppMessageApi and keeps track of which news ids the user has read. The read
 * ids are stored in SharedPreferences as a string set under APP_NEWS_IDS and converted to and from
 * Long on each access. Every add or remove rewrites the whole set and then emits STATE_CHANGED
 * through a BehaviorRelay, and each incoming push message emits NEW. pushMessages exposes that
 * relay, so a subscriber first receives the most recent event, if there was one, and then every
 * later event.
 */
package ru.fenridex.scpreader.repository.news

import android.content.SharedPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.api.AppMessageApi
import ru.fenridex.scpreader.model.push.NwPushMessage
import ru.fenridex.scpreader.model.push.PushProviderMessage

class AppNewsRepository @Inject constructor(private val appMessageApi: AppMessageApi,
                                            private val preferences: SharedPreferences) {

    /**
     * Created without an initial value, so a subscriber receives nothing until the first event is
     * emitted.
     */
    private val pushMessagesChanges = BehaviorRelay.create<PushMessagesEvent>()

    fun loadAppNews() : Single<List<NwPushMessage>> = appMessageApi.getAppNews(
        listOf(ScpConstants.Push.MessageType.NEW_VERSION, ScpConstants.Push.MessageType.MESSAGE,
            ScpConstants.Push.MessageType.SUBSCRIPTION_EVENT)
    )

    fun getReadAppNewsIds() : List<Long> {
        // A missing key falls back to the empty default and yields an empty list; an entry that is
        // not numeric makes toLong throw.
        return preferences
            .getStringSet("APP_NEWS_IDS", emptySet())!!
            .map { it.toLong() }
    }

    fun addReadAppNewsId(id: Long) {
        val readIds = getReadAppNewsIds()
        // Adding an id that is already read still works because the list is collapsed by toSet
        // before saving: for example [3] plus 3 gives [3, 3], which is saved as {"3"}.
        val actualIds = readIds.plus(id)
        val editor = preferences.edit()
        editor.putStringSet("APP_NEWS_IDS", actualIds.map { it.toString() }.toSet())
        editor.apply()
        // Emitted even when the set did not actually change.
        pushMessagesChanges.accept(PushMessagesEvent.STATE_CHANGED)
    }

    fun removeFromReadAppNewsId(id: Long) {
        val readIds = getReadAppNewsIds()
        // minus drops only the first matching element, which is enough here because the stored ids
        // come from a set and have no duplicates.
        val actualIds = readIds.minus(id)
        val editor = preferences.edit()
        editor.putStringSet("APP_NEWS_IDS", actualIds.map { it.toString() }.toSet())
        editor.apply()
        pushMessagesChanges.accept(PushMessagesEvent.STATE_CHANGED)
    }

    fun pushMessages() : Flowable<PushMessagesEvent> {
        // LATEST keeps only the newest event for a slow consumer.
        return pushMessagesChanges.toFlowable(BackpressureStrategy.LATEST)
    }

    fun onMessageReceived(pushMessage: PushProviderMessage) {
        // Each received message emits NEW, and the read-id set is not changed.
        pushMessagesChanges.accept(PushMessagesEvent.NEW)
    }

    enum class PushMessagesEvent {
        NEW,
        STATE_CHANGED
    }
}
