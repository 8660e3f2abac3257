/*
 * Opens web links in another app. It builds a VIEW intent for the URL and can wrap it in a
 * chooser. It starts the intent from the application context only if the package manager finds a
 * matching activity; otherwise it shows a short toast. Both openUrl overloads end in the same
 * check-and-start step.
 */
package ru.fenridex.scpreader.util

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import ru.fenridex.scpreader.R
import ru.fenridex.scpreader.ScpApp

object IntentUtils {
  fun openUrl(@StringRes url: Int, withChooser: Boolean = true) {
    val intent = if (withChooser)
      openUrlIntentWithChooser(ScpApp.INSTANCE.getString(url))
    else
      openUrlIntentWithoutChooser(ScpApp.INSTANCE.getString(url))
    checkAndStart(intent)
  }

  fun openUrl(url: String, withChooser: Boolean = true) {
    checkAndStart(
      if (withChooser)
        openUrlIntentWithChooser(url)
      else
        openUrlIntentWithoutChooser(url)
    )
  }

  fun openUrlIntentWithChooser(url: String): Intent {
    val initialIntent =
      Intent(ACTION_VIEW, Uri.parse(url))
        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    val intent =
      Intent
        .createChooser(initialIntent, ScpApp.INSTANCE.resources.getText(R.string.browser_chooser_text))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
  }

  private fun openUrlIntentWithoutChooser(url: String): Intent {
    val intent =
      Intent(ACTION_VIEW, Uri.parse(url))
        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    return intent
  }

  private fun checkAndStart(intent: Intent, @StringRes errorRes: Int = R.string.no_app_to_launch_intent) {
    if (checkIntent(intent)) {
      ScpApp.INSTANCE.startActivity(intent)
    } else {
      Toast.makeText(ScpApp.INSTANCE, ScpApp.INSTANCE.getString(errorRes), Toast.LENGTH_SHORT).show()
    }
  }

  private fun checkIntent(intent: Intent): Boolean {
    val list: List<ResolveInfo> =
      ScpApp.INSTANCE.packageManager.queryIntentActivities(intent, 0)
    // An empty list means no installed activity resolves the intent, so checkAndStart shows the
    // error toast instead.
    return list.isNotEmpty()
  }
}
