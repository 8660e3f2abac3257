/*
 * Gathers the settings the screens use behind one object. Plain values are read and written
 * through SettingsRepository, and the ad-related ones through ScpAdsInteractor. appSettings and
 * designSettings merge several observed values with combineLatest, which emits nothing until every
 * source has emitted once. distinctUntilChanged then drops an object that equals the one before
 * it. observeArticleDesignSettings wraps the text size multiplier alone.
 */
package ru.fenridex.scpreader.interactor.settings;

import javax.inject.Inject;

import io.reactivex.Flowable;
import ru.fenridex.scpreader.ScpConstants;
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor;
import ru.fenridex.scpreader.model.settings.AppSettings;
import ru.fenridex.scpreader.model.settings.ArticleDesignSettings;
import ru.fenridex.scpreader.model.settings.DesignSettings;
import ru.fenridex.scpreader.repository.settings.SettingsRepository;
import ru.fenridex.scpreader.util.NotificationUtils;

/**
 * The settings the screens read and change: stored through SettingsRepository, the ads ones through
 * ScpAdsInteractor. The streams start with the current values and emit again when one changes.
 * Java getters, so callers may use both getLanguage() and the language property.
 */
public class SettingsInteractor {

    private final SettingsRepository settingsRepository;
    private final ScpAdsInteractor scpAdsInteractor;
    private final NotificationUtils notificationUtils;

    @Inject
    public SettingsInteractor(SettingsRepository settingsRepository, ScpAdsInteractor scpAdsInteractor,
                              NotificationUtils notificationUtils) {
        this.settingsRepository = settingsRepository;
        this.scpAdsInteractor = scpAdsInteractor;
        this.notificationUtils = notificationUtils;
    }

    /**
     * The sources must stay in the order of the AppSettings constructor parameters. Several of
     * them are booleans, so a swapped pair would still compile.
     */
    public Flowable<AppSettings> appSettings() {
        // The notification permission is checked only when the stored setting emits, and only
        // while that setting is true because && short-circuits. A change of the permission alone
        // produces no new AppSettings.
        return Flowable.combineLatest(
                settingsRepository.observeLanguage(),
                settingsRepository.observeOfflineModeEnabled(),
                scpAdsInteractor.bannerInsteadOfNative(),
                scpAdsInteractor.moPubSdkInitialized(),
                scpAdsInteractor.adsDisabledForUser(),
                // Shown as enabled only while notifications may be posted at all.
                settingsRepository.observeNewArticlesNotificationsEnabled()
                        .map(enabled -> enabled && notificationUtils.checkNotificationsPermission()),
                AppSettings::new
        ).distinctUntilChanged();
    }

    /**
     * The sources follow the DesignSettings constructor order: image, type image, buttons, then
     * theme.
     */
    public Flowable<DesignSettings> designSettings() {
        return Flowable.combineLatest(
                settingsRepository.observeArticleImageEnabled(),
                settingsRepository.observeArticleTypeImageEnabled(),
                settingsRepository.observeArticleButtonsEnabled(),
                settingsRepository.observeSelectedTheme(),
                DesignSettings::new
        ).distinctUntilChanged();
    }

    public Flowable<ArticleDesignSettings> observeArticleDesignSettings() {
        // Unlike the two combined streams, this one has no distinctUntilChanged, so repeated
        // multipliers reach the subscriber.
        return settingsRepository.observeArticleArticleTextSizeMultiplier().map(ArticleDesignSettings::new);
    }

    public ScpConstants.Language getLanguage() {
        return settingsRepository.getLanguage();
    }

    public void setLanguage(ScpConstants.Language language) {
        settingsRepository.setLanguage(language);
    }

    public Flowable<ScpConstants.Language> observeLanguage() {
        return settingsRepository.observeLanguage();
    }

    public boolean isDefaultLanguageDefined() {
        return settingsRepository.isDefaultLanguageDefined();
    }

    public boolean isOfflineModeEnabled() {
        return settingsRepository.isOfflineModeEnabled();
    }

    public void setOfflineModeEnabled(boolean enabled) {
        settingsRepository.setOfflineModeEnabled(enabled);
    }

    /**
     * The stored flag keeps exactly what is passed, while appSettings reports it as off without
     * the notification permission.
     */
    public void setNewArticlesNotificationsEnabled(boolean enabled) {
        settingsRepository.setNewArticlesNotificationsEnabled(enabled);
    }

    public boolean isIntroShown() {
        return settingsRepository.isIntroShown();
    }

    public void setIntroShown(boolean shown) {
        settingsRepository.setIntroShown(shown);
    }

    public int getSelectedTheme() {
        return settingsRepository.getSelectedTheme();
    }

    public void setSelectedTheme(int selectedTheme) {
        settingsRepository.setSelectedTheme(selectedTheme);
    }

    public void setArticleImageEnabled(boolean enabled) {
        settingsRepository.setArticleImageEnabled(enabled);
    }

    public void setArticleTypeImageEnabled(boolean enabled) {
        settingsRepository.setArticleTypeImageEnabled(enabled);
    }

    public void setArticleButtonsEnabled(boolean enabled) {
        settingsRepository.setArticleButtonsEnabled(enabled);
    }

    public void setArticleTextSizeMultiplier(float textSizeMultiplier) {
        settingsRepository.setArticleTextSizeMultiplier(textSizeMultiplier);
    }

    /**
     * This value is stored by ScpAdsInteractor rather than SettingsRepository, like the other ad
     * values.
     */
    public void setBannerInsteadOfNative(boolean bannerInsteadOfNative) {
        scpAdsInteractor.setBannerInsteadOfNative(bannerInsteadOfNative);
    }

    public boolean isPersonalDataAccepted() {
        return settingsRepository.isPersonalDataAccepted();
    }

    public void setPersonalDataAccepted(boolean accepted) {
        settingsRepository.setPersonalDataAccepted(accepted);
    }

    public long getFirstLaunchTime() {
        return settingsRepository.getFirstLaunchTime();
    }

    public void setFirstLaunchTime(long firstLaunchTime) {
        settingsRepository.setFirstLaunchTime(firstLaunchTime);
    }

    /**
     * This value comes from ScpAdsInteractor, not from the settings storage.
     */
    public long getNoAdsInitialPeriod() {
        return scpAdsInteractor.getNoAdsInitialPeriod();
    }
}
