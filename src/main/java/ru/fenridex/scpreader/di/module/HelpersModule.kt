/*
 * Registers settings, download, ads, notification and auth helpers with Toothpick. Each
 * singleton() binding yields one instance per scope the module is installed in, which Toothpick's
 * factory for that class creates on first injection.
 */
package ru.fenridex.scpreader.di.module

import ru.fenridex.scpreader.delegate.auth.HuaweiAuthService
import ru.fenridex.scpreader.delegate.auth.HuaweiAuthServiceImpl
import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor
import ru.fenridex.scpreader.monetization.ads.mopub.MopubHelper
import ru.fenridex.scpreader.monetization.ads.mopub.ScpMopubNativeManager
import ru.fenridex.scpreader.repository.settings.SettingsRepository
import ru.fenridex.scpreader.util.NotificationUtils
import toothpick.config.Module

class HelpersModule : Module() {

    init {
        bind(SettingsRepository::class.java).singleton()

        bind(DownloadArticleUseCase::class.java).singleton()

        bind(MopubHelper::class.java).singleton()
        bind(ScpMopubNativeManager::class.java).singleton()
        bind(ScpAdsInteractor::class.java).singleton()

        bind(NotificationUtils::class.java).singleton()

        // This binding has no scope, so each injection of HuaweiAuthService gets a new instance
        // from HuaweiAuthServiceImpl's factory, unless that class carries its own scope
        // annotation.
        bind(HuaweiAuthService::class.java).to(HuaweiAuthServiceImpl::class.java)
    }

}
