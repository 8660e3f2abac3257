/*
 * Checks whether a Date falls in the current calendar year, using the default time zone.
 */
package ru.fenridex.scpreader.util

import java.util.Calendar
import java.util.Date

fun Date.isThisYear(): Boolean {
  val now = Calendar.getInstance()
  val date = Calendar.getInstance()
  date.timeInMillis = this.time
  return now.get(Calendar.YEAR) == date.get(Calendar.YEAR)
}
