/*
 * Produces SettingsInteractor objects for Toothpick by pulling the settings repository, the ads
 * interactor and NotificationUtils from the requesting scope and passing them to the constructor
 * in that order. Nothing is cached, since every flag method returns false.
 */
package ru.fenridex.scpreader.interactor.settings;

import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor;
import ru.fenridex.scpreader.repository.settings.SettingsRepository;
import ru.fenridex.scpreader.util.NotificationUtils;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SettingsInteractor__Factory implements Factory<SettingsInteractor> {
  @Override public SettingsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsRepository settingsRepository = (SettingsRepository) targetScope.getInstance(SettingsRepository.class);
    // This lookup can construct a whole ScpAdsInteractor along with its six dependencies, so a
    // SettingsInteractor request costs more than its three arguments suggest.
    ScpAdsInteractor scpAdsInteractor = (ScpAdsInteractor) targetScope.getInstance(ScpAdsInteractor.class);
    NotificationUtils notificationUtils = (NotificationUtils) targetScope.getInstance(NotificationUtils.class);
    return new SettingsInteractor(settingsRepository, scpAdsInteractor, notificationUtils
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
