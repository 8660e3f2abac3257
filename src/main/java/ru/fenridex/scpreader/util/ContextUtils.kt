/*
 * Resolves theme attributes on a Context into either a color value or a drawable resource id.
 */
package ru.fenridex.scpreader.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

fun Context.getColorResCompat(@AttrRes id: Int): Int {
  val resolvedAttr = TypedValue()
  this.theme.resolveAttribute(id, resolvedAttr, true)
  // A nonzero resourceId means the attribute points to a color resource; otherwise data holds the
  // literal color itself.
  return if (resolvedAttr.resourceId != 0)
    ContextCompat.getColor(this, resolvedAttr.resourceId)
  else
    resolvedAttr.data
}

fun Context.getDrawableResIdByAttr(@AttrRes id: Int): Int {
  val arr = obtainStyledAttributes(intArrayOf(id))
  val imageResId = arr.getResourceId(0, 0)
  arr.recycle()
  return imageResId
}
