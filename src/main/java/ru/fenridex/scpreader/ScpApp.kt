/*
 * Application entry point: a debug logger is planted on every process start, and the rest of
 * startup runs only in the main process, in a fixed order. Firebase and VK come first, then the
 * "APP" dependency scope is built and this object is injected from it. Every later step relies on
 * the injected settings and push fields. Startup subscriptions for theme and push topics share one
 * CompositeDisposable owned by the application, and WorkManager gets its default configuration
 * here.
 */
package ru.fenridex.scpreader

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration

import com.facebook.FacebookSdk
import com.vk.api.sdk.VK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale

import javax.inject.Inject

import ru.fenridex.scpreader.ScpConstants.Language
import ru.fenridex.scpreader.ScpConstants.Push
import ru.fenridex.scpreader.delegate.common.FirebaseInitializerImpl
import ru.fenridex.scpreader.di.module.AppModule
import ru.fenridex.scpreader.di.module.HelpersModule
import ru.fenridex.scpreader.di.module.NavigationModule
import ru.fenridex.scpreader.di.module.NetworkModule
import ru.fenridex.scpreader.di.module.StorageModule
import ru.fenridex.scpreader.interactor.settings.SettingsInteractor
import ru.fenridex.scpreader.push.PushProvider
import ru.fenridex.scpreader.repository.user.SessionRepository
import ru.fenridex.scpreader.service.SyncDataWorker
import ru.fenridex.scpreader.util.SystemUtil

import timber.log.Timber

import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.smoothie.module.SmoothieApplicationModule

/**
 * App entry point
 */
class ScpApp : Application(), Configuration.Provider {
    companion object {
        /**
         * Assigned first thing in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: ScpApp
        val isHuaweiBuild: Boolean
            get() {
                return false
            }
        /**
         * Fixed at true, so the debug logger is not planted, AppMetrica is activated and the TEST
         * push topic is skipped.
         */
        val isProdReleaseBuild: Boolean
            get() {
                return true
            }
    }

    /**
     * These fields are filled only by the inject call in onCreate; in a non-main process they stay
     * uninitialized and any access throws.
     */
    @Inject
    lateinit var sessionRepository: SessionRepository
    @Inject
    lateinit var systemUtil: SystemUtil
    @Inject
    lateinit var pushProvider: PushProvider
    @Inject
    lateinit var settingsInteractor: SettingsInteractor

    /**
     * Owns every subscription opened during startup, so they live as long as the application
     * object.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // Runs before the process check so the debug output of isMainProcess can be logged.
        initTimber()
        if (isMainProcess()) {
            initFirebase()
            initVk()
            initDi()
            // Must follow initDi, because the scope has to hold the installed modules before the
            // fields can be resolved. Every step below uses the injected fields.
            Toothpick.inject(this, Toothpick.openScope("APP"))
            initYandexMetrica()
            initFacebook()
            // Runs before subscribeToPushTopics, which subscribes to the topic for the stored
            // language.
            setDefaultLanguage()
            setFirstLaunchTime()
            initPeriodicalSync()
            subscribeToPushTopics()
            setNightMode()
        }
    }

    /** WorkManager starts on its first use with this configuration, on a device and under Robolectric alike. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private fun initFirebase() {
        Timber.d("initFirebase")
        FirebaseInitializerImpl().initFirebaseApp(this)
    }

    /**
     * Re-applies the night mode on each theme emission: 0 follows the system, 1 forces dark and 2
     * forces light. Any other value throws inside map, which ends the stream, so later theme
     * changes are no longer applied.
     */
    private fun setNightMode() {
        settingsInteractor
            .designSettings()
            .map { it.selectedTheme }
            .doOnNext { Timber.d("Current theme in settings: $it") }
            .map {
                when (it) {
                    0 ->
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    1 ->
                        AppCompatDelegate.MODE_NIGHT_YES
                    2 ->
                        AppCompatDelegate.MODE_NIGHT_NO
                    else ->
                        throw IllegalStateException("Unexpected theme: $it")
                }
            }
            .doOnNext { Timber.d("Current theme as AppCompatDelegate value: $it") }
            .subscribeBy(onNext = { nightMode ->
                AppCompatDelegate.setDefaultNightMode(nightMode)
            }).addTo(compositeDisposable)
    }

    /**
     * A stored value of 0 means no time was saved yet, so the current time is stored. A stored
     * time later than the current clock is moved back by the no-ads initial period. For example,
     * with now at 1000 and a period of 300, it becomes 700.
     */
    private fun setFirstLaunchTime() {
        val firstLaunchTime = settingsInteractor.getFirstLaunchTime()
        if (firstLaunchTime == 0L) {
            settingsInteractor.setFirstLaunchTime(System.currentTimeMillis())
        } else {
            //stored first launch time lies in the future
            if (firstLaunchTime > System.currentTimeMillis()) {
                settingsInteractor.setFirstLaunchTime(System.currentTimeMillis() - settingsInteractor.getNoAdsInitialPeriod())
            }
        }
    }

    private fun initYandexMetrica() {
        if (isProdReleaseBuild) {
            val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
            YandexMetrica.activate(applicationContext, config)
            YandexMetrica.enableActivityAutoTracking(this)
        }
    }

    private fun setDefaultLanguage() {
        if (!settingsInteractor.isDefaultLanguageDefined()) {
            // API 24 and above reads the first entry of the locale list; older versions read the
            // single deprecated locale.
            val curLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                resources.configuration.locale
            }
            Timber.d("curLocale.language: ${curLocale.language}")
            val supportedLanguages = Language.values().map { it.langCode }
            // The lookup turns the matched code into an enum name by uppercasing it, so "ru"
            // becomes RU. This works only while each constant's name equals its uppercased
            // langCode, otherwise valueOf throws.
            if (supportedLanguages.contains(curLocale.language)){
                val selectedLanguage = curLocale.language.uppercase(Locale.getDefault())
                settingsInteractor.setLanguage(Language.valueOf(selectedLanguage))
            }else{
                //для всех остальных языков
                settingsInteractor.setLanguage(Language.EN)
            }
        }
    }

    private fun initPeriodicalSync() {
        SyncDataWorker.launchPeriodically()
    }

    private fun initVk() {
        VK.initialize(this)
    }

    private fun initFacebook() {
        // The consent flags are read once, when the SDK finishes initializing.
        FacebookSdk.sdkInitialize(this) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(settingsInteractor.isPersonalDataAccepted())
            FacebookSdk.setAutoLogAppEventsEnabled(settingsInteractor.isPersonalDataAccepted())
        }
    }

    private fun initTimber() {
        if (!isProdReleaseBuild) {
            Timber.plant(Timber.DebugTree())
        }
    }

    private fun initDi() {
        // This scope name must match the one passed to Toothpick.inject in onCreate.
        KTP.openScope("APP")
            .installModules(SmoothieApplicationModule(this), AppModule(this))
            // NetworkModule reads the Context when it is built, so AppModule goes in first.
            .installModules(StorageModule(this),
                NetworkModule(),
                NavigationModule(),
                HelpersModule())
    }

    /**
     * Push subscription errors are ignored. The main topic and a topic named after the push
     * provider are always subscribed, and the language topic follows the setting.
     */
    private fun subscribeToPushTopics() {
        pushProvider.subscribeToTopic(Push.Topic.MAIN.topicName)
            .subscribeBy(onError = {}, onComplete = {})
            .addTo(compositeDisposable)
        pushProvider.subscribeToTopic(pushProvider.provider.name)
            .subscribeBy(onError = {}, onComplete = {})
            .addTo(compositeDisposable)
        // On each language emission, the code unsubscribes from every other supported language
        // code and then subscribes to the new one. For example, switching to "ru" drops "en".
        // These calls are started in order but not awaited, so they can finish in any order.
        settingsInteractor.observeLanguage()
            .map { it.langCode }
            .subscribeBy(onError = {
                Timber.e(it)
            }, onNext = { newLangCode ->
                Timber.d("appSettings language: $newLangCode")
                Language.values().map { it.langCode }
                    .filter { it != newLangCode }
                    .forEach { oldCode ->
                        pushProvider.unsubscribeFromTopic(oldCode)
                            .subscribeBy(onError = {}, onComplete = {})
                            .addTo(compositeDisposable)
                    }
                pushProvider.subscribeToTopic(newLangCode)
                    .subscribeBy(onError = {}, onComplete = {})
                    .addTo(compositeDisposable)
            }).addTo(compositeDisposable)
        if (!isProdReleaseBuild) {
            pushProvider.subscribeToTopic(Push.Topic.TEST.topicName)
                .subscribeBy(onError = {}, onComplete = {})
                .addTo(compositeDisposable)
        }
    }

    /**
     * Compares the package name with the current process name, because the main process is named
     * after the package.
     */
    private fun isMainProcess(): Boolean {
        Timber.d("""isMainProcess, packageName, getCurrentProcessName(): 
            |${packageName == currentProcessName()}
            |${packageName}, ${currentProcessName()}
            |""".trimMargin())
        return packageName == currentProcessName()
    }

    private fun currentProcessName(): String? {
        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this process by pid among the running processes. If there is no match, it returns
        // null, which makes isMainProcess false and skips all setup.
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }
}
