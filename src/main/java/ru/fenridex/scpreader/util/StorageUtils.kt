/*
 * Reads a whole text asset as UTF-8 into one string.
 */
package ru.fenridex.scpreader.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

object StorageUtils {
  fun readFromAssets(context: Context, filename: String): String {
    val reader = BufferedReader(
      InputStreamReader(context.assets.open(filename), "UTF-8")
    )

    // read line by line until end of file
    val sb = StringBuilder()
    var mLine = reader.readLine()
    while (mLine != null) {
      // readLine strips line endings, so the lines are joined with no separator between them.
      sb.append(mLine) // process line
      mLine = reader.readLine()
    }
    reader.close()
    return sb.toString()
  }
}
