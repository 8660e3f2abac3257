// Stand-in for FlagKit's com.haipq.android.flagkit.FlagImageView (library not served): own code written from the
// callers. The flags are missing art: each country code gets a plain solid placeholder in its own colour.
package com.haipq.android.flagkit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

/**
 * Shows a placeholder flag for the country code set on it: a rounded rectangle whose colour tells the app's
 * languages apart. The code is also its content description.
 */
class FlagImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setCountryCode(countryCode: String) {
        val code = countryCode.lowercase(Locale.ROOT)
        val density = resources.displayMetrics.density
        setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 2 * density
            setColor(colorOf(code))
            setSize((24 * density).toInt(), (16 * density).toInt())
        })
        contentDescription = code.uppercase(Locale.ROOT)
    }

    private fun colorOf(code: String): Int = FLAG_COLORS[code]
        ?: Color.HSVToColor(floatArrayOf((code.hashCode() and 0xFFFF) % 360f, 0.6f, 0.75f))

    private companion object {
        /** The country codes of the app's languages (LocaleUtils.countryCodeFromLocale). */
        val FLAG_COLORS = mapOf(
            "us" to 0xFF1565C0.toInt(),
            "ru" to 0xFFC62828.toInt(),
            "pl" to 0xFFAD1457.toInt(),
            "de" to 0xFFF9A825.toInt(),
            "fr" to 0xFF6D4C41.toInt(),
            "es" to 0xFFEF6C00.toInt(),
            "it" to 0xFF2E7D32.toInt(),
            "pt" to 0xFF00838F.toInt(),
            "cn" to 0xFF6A1B9A.toInt()
        )
    }
}
