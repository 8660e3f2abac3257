/*
 * Maps a language code to a country code; only en and zh are changed.
 */
package ru.fenridex.scpreader.util

object LocaleUtils {
  fun countryCodeFromLocale(langCode: String): String {
    if(langCode == "en") return "us"
    if(langCode == "zh") return "cn"

    return langCode
  }
}
