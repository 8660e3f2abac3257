/*
 * Converts dp to pixels and reads the screen size, the action bar height and default text sizes
 * from resources and the theme. Text sizes are returned in dp, because the pixel value is divided
 * by the display density.
 */
package ru.fenridex.scpreader.util

import android.content.res.Resources
import android.util.TypedValue
import androidx.appcompat.R
import androidx.fragment.app.FragmentActivity
import kotlin.math.roundToInt
import ru.fenridex.scpreader.ScpApp

object DimensionUtils {
    /**
     * Reads the system resources on each access, so the value is the full display width in pixels
     * at that moment.
     */
    val screenWidth: Int get() {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    val screenHeight: Int get() {
        return Resources.getSystem().displayMetrics.heightPixels
    }

  fun dpToPx(dp: Int): Int {
    // Density here is displayMetrics.density, the logical display density. For example,
    // density 2.0 means 10 dp becomes 20 px.
    val density: Float = ScpApp.INSTANCE.resources.displayMetrics.density
    return (dp * density).roundToInt()
  }

  fun getActionBarHeight(activity: FragmentActivity): Int {
    var actionBarHeight = 0
    val tv = TypedValue()
    // When the theme does not define actionBarSize, resolveAttribute returns false and the height
    // stays 0.
    if (activity.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
    }
    return actionBarHeight
  }

  fun getDefaultTextSize(): Float {
    val attributes = intArrayOf(android.R.attr.textSize)
    val a =
      ScpApp.INSTANCE.obtainStyledAttributes(R.style.TextAppearance_AppCompat_Small, attributes)
    val result = a.getDimension(0, 14f)
    a.recycle()
    // Divides pixels by density to return dp; for example, 28 px at density 2.0 gives 14.
    return result / ScpApp.INSTANCE.resources.displayMetrics.density
  }

  fun getDefaultTextSize(styleId: Int): Float {
    val attributes = intArrayOf(android.R.attr.textSize)
    val a = ScpApp.INSTANCE.obtainStyledAttributes(styleId, attributes)
    val result = a.getDimension(0, 14f)
    a.recycle()
    return result / ScpApp.INSTANCE.resources.displayMetrics.density
  }
}
