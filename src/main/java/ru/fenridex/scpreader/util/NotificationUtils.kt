/*
 * Turns an incoming push message into a system notification. New-article pushes are dropped when
 * the setting or the runtime permission is off. For the rest, it builds a tap intent by message
 * type, parses the update time and posts the notification on a high-importance channel, which
 * getChanelId creates on Android O and later. New-article pushes carry a JSON body that lists
 * articles; other types use the message title and text directly.
 */
package ru.fenridex.scpreader.util

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import java.util.TimeZone
import javax.inject.Inject
import kotlin.random.Random
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpConstants
import ru.fenridex.scpreader.db.converter.ScpDateConverter
import ru.fenridex.scpreader.db.converter.ScpLocalDateTimeConverter
import ru.fenridex.scpreader.model.push.NewArticlesPushMessage
import ru.fenridex.scpreader.model.push.PushProviderMessage
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.ui.activity.MainActivity
import timber.log.Timber

class NotificationUtils @Inject constructor(
  val notificationManager: NotificationManager,
  private val context: Context,
  private val settingsRepository: SettingsRepository,
  private val moshi: Moshi,
) {
  fun showPushNotification(pushMessage: PushProviderMessage) {
    val isNewArticlesPush = pushMessage.type == ScpConstants.Push.MessageType.NEW_ARTICLES
    // Before Android 13 the permission check always passes, so on those versions only the setting
    // decides.
    val newArticlesPushEnabled =
      settingsRepository.isNewArticlesNotificationsEnabled() && checkNotificationsPermission()

    // Other push types are shown regardless of the new-articles setting or the permission.
    if (isNewArticlesPush && !newArticlesPushEnabled) {
      Timber.d(
        """
                |Push is isNewArticlesPush 
                |and newArticlesPushEnabled.not(): ${newArticlesPushEnabled.not()}
                |so do not show it.
            """.trimMargin()
      )
      return
    }

    val intent = when (pushMessage.type) {
      // The !! means a push of this type must carry a url, or this line throws a
      // NullPointerException.
      ScpConstants.Push.MessageType.EXTERNAL_URL -> IntentUtils.openUrlIntentWithChooser(pushMessage.url!!)

      ScpConstants.Push.MessageType.NEW_ARTICLES -> {
        Intent(context, MainActivity::class.java)
          .apply {
            val b = Bundle()
            // The target screen is passed as its simple class name under EXTRA_NAVIGATE_TO.
            b.putString("EXTRA_NAVIGATE_TO", ScpConstants.Screens.CategoryArticlesScreen::class.simpleName)
            putExtras(b)
          }
      }

      else -> {
        Intent(context, MainActivity::class.java)
          .apply {
            val b = Bundle()
            b.putString("EXTRA_NAVIGATE_TO", ScpConstants.Screens.AppNewsScreen::class.simpleName)
            // Any other type opens the app news screen and also passes the push id.
            b.putLong("EXTRA_PUSH_MESSAGE_ID", pushMessage.id)
            putExtras(b)
          }
      }
    }

    // The push message id is the request code, so each push keeps its own PendingIntent and extras.
    val pendingIntent = PendingIntent.getActivity(
      context,
      pushMessage.id.toInt(),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // The updated string is first parsed as a local date-time read as UTC, then as a timestamp; if
    // both fail or give null, the current time is used.
    val whenTime = try {
      ScpLocalDateTimeConverter().fromString(pushMessage.updated)?.toDate(TimeZone.getTimeZone("UTC"))?.time
    } catch (e: Exception) {
      try {
        ScpDateConverter().fromTimestamp(pushMessage.updated)?.time
      } catch (e: Exception) {
        null
      }
    } ?: System.currentTimeMillis()

    val notification: Notification = if (pushMessage.type == ScpConstants.Push.MessageType.NEW_ARTICLES) {
      val messageBody: NewArticlesPushMessage? =
        try {
          moshi.adapter(NewArticlesPushMessage::class.java).fromJson(pushMessage.message)
        } catch (e: Exception) {
          Timber.e(e, "Error while parse newArticles push json")
          null
        }
      // A body that fails to parse or parses to null returns without posting anything, since there
      // is no article list to show.
      if (messageBody != null) {
        // Puts each article title on its own line; for example, titles A and B give A, then a
        // newline, then B.
        val message = messageBody.newArticles.joinToString("\n") { it.title }
        NotificationCompat.Builder(context, getChanelId(CHANNEL_ID, CHANNEL_NAME))
          .setSmallIcon(R.mipmap.ic_launcher)
          .setContentTitle(context.getString(R.string.new_articles_push_title))
          .setStyle(NotificationCompat.BigTextStyle().bigText(message))
          .setContentText(message)
          .setWhen(whenTime)
          .setShowWhen(true)
          .setContentIntent(pendingIntent)
          .setAutoCancel(true)
          .build()
      } else {
        return
      }
    } else {
      // Unlike the new-articles notification, this one stays in the shade after it is tapped.
      NotificationCompat.Builder(context, getChanelId(CHANNEL_ID, CHANNEL_NAME))
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(pushMessage.title)
        .setContentText(pushMessage.message)
        .setWhen(whenTime)
        .setShowWhen(true)
        .setContentIntent(pendingIntent)
        .setAutoCancel(false)
        .build()
    }

    // A fresh random id for each post means notifications do not replace earlier ones unless two
    // ids happen to collide.
    notificationManager.notify(Random.nextInt() + 10000, notification)
  }

  fun getChanelId(channelId: String, channelName: String): String {
    // Notification channels do not exist below Android O, so there the returned id is an empty
    // string.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createNotificationChannel(context, channelId, channelName)
    } else {
      ""
    }
  }

  fun checkNotificationsPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
      true
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  private fun createNotificationChannel(context: Context, channelId: String, channelName: String): String {
    // Creating a channel that already exists does not duplicate it, so calling this for every post
    // is harmless.
    val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
    chan.lightColor = Color.BLUE
    // Private visibility hides the notification content on a secure lock screen.
    chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    service.createNotificationChannel(chan)
    return channelId
  }

  companion object {
    const val CHANNEL_ID = "PUSH_CHANNEL_ID"
    const val CHANNEL_NAME = "PUSH_CHANNEL_NAME"
  }
}
