/*
 * Keeps app settings in SharedPreferences and makes language, offline mode, notifications, theme
 * and the article display options observable as Flowables. Each of those settings has a
 * BehaviorRelay seeded with its stored value when the repository is built, so a new subscriber
 * gets the current value immediately. Each setter writes with apply() first and then pushes the
 * value into its relay only when it differs from the relay's current value, so observers do not
 * receive repeats. A preference changed through some other path than these setters is not pushed
 * to the relays. First launch time, consent, the intro flag and the download score are plain reads
 * and writes with no stream.
 */
package ru.fenridex.scpreader.repository.settings

import android.content.SharedPreferences
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import ru.fenridex.scpreader.ScpConstants

class SettingsRepository @Inject constructor(private val preferences: SharedPreferences) {

    /**
     * preferences is a constructor property, so it is already set when these initializers call the
     * getters; the seed is whatever is stored at construction time.
     */
    private val languageRelay = BehaviorRelay.createDefault<ScpConstants.Language>(getLanguage())
    private val offlineModeEnabledRelay = BehaviorRelay.createDefault<Boolean>(isOfflineModeEnabled())
    private val newArticlesNotificationsEnabledRelay = BehaviorRelay.createDefault<Boolean>(isNewArticlesNotificationsEnabled())
    private val selectedThemeRelay = BehaviorRelay.createDefault<Int>(getSelectedTheme())

    private val articleImageEnabledRelay = BehaviorRelay.createDefault<Boolean>(isArticleImageEnabled())
    private val articleTypeImageEnabledRelay = BehaviorRelay.createDefault<Boolean>(isArticleTypeImageEnabled())
    private val articleButtonsEnabledRelay = BehaviorRelay.createDefault<Boolean>(isArticleButtonsEnabled())
    private val articleTextSizeMultiplierRelay = BehaviorRelay.createDefault<Float>(getArticleTextSizeMultiplier())

    fun setFirstLaunchTime(firstLaunchTime: Long) {
        val editor = preferences.edit()
        editor.putLong("FIRST_LAUNCH_TIME", firstLaunchTime)
        editor.apply()
    }

    fun getFirstLaunchTime() : Long {
        // 0 means no first launch time has been stored yet.
        return preferences.getLong("FIRST_LAUNCH_TIME", 0L);
    }

    fun setPersonalDataAccepted(accepted: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("PERSONAL_DATA_ACCEPTED", accepted)
        editor.apply()
    }

    fun isPersonalDataAccepted() : Boolean {
        return preferences.getBoolean("PERSONAL_DATA_ACCEPTED", false)
    }

    fun setIntroShown(shown: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("INTRO_SHOWN", shown)
        editor.apply()
    }

    fun isIntroShown() : Boolean {
        return preferences.getBoolean("INTRO_SHOWN", false)
    }

    fun setLanguage(language: ScpConstants.Language) {
        val editor = preferences.edit()
        editor.putString("LANGUAGE", language.name)
        editor.apply()

        // Enum equality is used here, so setting the current language again still writes to
        // preferences but emits nothing.
        if (languageRelay.value != language) {
            languageRelay.accept(language)
        }
    }

    fun getLanguage() : ScpConstants.Language {
        // Falls back to "EN" when unset, which is why !! holds; valueOf throws
        // IllegalArgumentException if the stored name no longer matches a Language constant.
        val langString = preferences.getString("LANGUAGE", "EN")!!
        return ScpConstants.Language.valueOf(langString)
    }

    fun observeLanguage() : Flowable<ScpConstants.Language> {
        return languageRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun isDefaultLanguageDefined() : Boolean {
        // Tells an explicitly stored language apart from the EN fallback that getLanguage returns
        // when nothing is stored.
        return preferences.getString("LANGUAGE", null) != null
    }

    fun setOfflineModeEnabled(enabled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("OFFLINE_MODE_ENABLED", enabled)
        editor.apply()

        // The same write-then-emit-if-changed rule is applied to every Boolean setting below.
        if (offlineModeEnabledRelay.value != enabled) {
            offlineModeEnabledRelay.accept(enabled)
        }
    }

    fun isOfflineModeEnabled() : Boolean {
        return preferences.getBoolean("OFFLINE_MODE_ENABLED", false)
    }

    fun observeOfflineModeEnabled() : Flowable<Boolean> {
        return offlineModeEnabledRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setNewArticlesNotificationsEnabled(enabled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", enabled)
        editor.apply()

        if (newArticlesNotificationsEnabledRelay.value != enabled) {
            newArticlesNotificationsEnabledRelay.accept(enabled)
        }
    }

    fun isNewArticlesNotificationsEnabled() : Boolean {
        // Notifications are on by default.
        return preferences.getBoolean("NEW_ARTICLES_NOTIFICATIONS_ENABLED", true)
    }

    fun observeNewArticlesNotificationsEnabled() : Flowable<Boolean> {
        return newArticlesNotificationsEnabledRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun getScoreAmountForArticleDownload() : Int {
        // No setter exists in this class, so this returns 50 unless the key was written elsewhere.
        return preferences.getInt("SCORE_AMOUNT_FOR_ARTICLE_DOWNLOAD", 50)
    }

    fun getSelectedTheme() : Int {
        // 0 is the theme used when nothing has been selected.
        return preferences.getInt("SELECTED_THEME", 0)
    }

    fun setSelectedTheme(selectedTheme: Int) {
        val editor = preferences.edit()
        editor.putInt("SELECTED_THEME", selectedTheme)
        editor.apply()

        // Emits when the relay holds no value or a different one; for example, a stored 0 followed
        // by setSelectedTheme(0) emits nothing.
        if (selectedThemeRelay.value == null || selectedTheme != selectedThemeRelay.value) {
            selectedThemeRelay.accept(selectedTheme)
        }
    }

    fun observeSelectedTheme() : Flowable<Int> {
        return selectedThemeRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setArticleImageEnabled(enabled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("ARTICLE_IMAGE_ENABLED", enabled)
        editor.apply()

        if (articleImageEnabledRelay.value != enabled) {
            articleImageEnabledRelay.accept(enabled)
        }
    }

    fun isArticleImageEnabled() : Boolean {
        // Both image settings and the buttons setting default to true.
        return preferences.getBoolean("ARTICLE_IMAGE_ENABLED", true)
    }

    fun observeArticleImageEnabled() : Flowable<Boolean> {
        return articleImageEnabledRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setArticleTypeImageEnabled(enabled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("ARTICLE_TYPE_IMAGE_ENABLED", enabled)
        editor.apply()

        if (articleTypeImageEnabledRelay.value != enabled) {
            articleTypeImageEnabledRelay.accept(enabled)
        }
    }

    fun isArticleTypeImageEnabled() : Boolean {
        return preferences.getBoolean("ARTICLE_TYPE_IMAGE_ENABLED", true)
    }

    fun observeArticleTypeImageEnabled() : Flowable<Boolean> {
        return articleTypeImageEnabledRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setArticleButtonsEnabled(enabled: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("ARTICLE_BUTTONS_ENABLED", enabled)
        editor.apply()

        if (articleButtonsEnabledRelay.value != enabled) {
            articleButtonsEnabledRelay.accept(enabled)
        }
    }

    fun isArticleButtonsEnabled() : Boolean {
        return preferences.getBoolean("ARTICLE_BUTTONS_ENABLED", true)
    }

    fun observeArticleButtonsEnabled() : Flowable<Boolean> {
        return articleButtonsEnabledRelay.toFlowable(BackpressureStrategy.LATEST)
    }

    fun setArticleTextSizeMultiplier(textSizeMultiplier: Float) {
        val editor = preferences.edit()
        editor.putFloat("ARTICLE_TEXT_SIZE_MULTIPLIER", textSizeMultiplier)
        editor.apply()

        // Floats are compared exactly, so 1.0f followed by 1.0000001f counts as a change and is
        // emitted.
        if (articleTextSizeMultiplierRelay.value != textSizeMultiplier) {
            articleTextSizeMultiplierRelay.accept(textSizeMultiplier)
        }
    }

    fun getArticleTextSizeMultiplier() : Float {
        // 1f is the default, meaning text is not scaled.
        return preferences.getFloat("ARTICLE_TEXT_SIZE_MULTIPLIER", 1f)
    }

    /**
     * Streams the text size multiplier, starting with its current value.
     */
    fun observeArticleArticleTextSizeMultiplier() : Flowable<Float> {
        return articleTextSizeMultiplierRelay.toFlowable(BackpressureStrategy.LATEST)
    }
}
