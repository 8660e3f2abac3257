/*
 * Assembles a ScpAdsInteractor for Toothpick from six collaborators taken from the requesting
 * scope: the session, settings, ads settings and user data transaction repositories, the user
 * interactor and the MopubHelper. Each one is fetched in turn and then passed positionally to the
 * constructor, so the argument order must match its parameter list. All five flag methods return
 * false, so the scope keeps no reference to the result.
 */
package ru.fenridex.scpreader.interactor.monetization;

import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.monetization.ads.mopub.MopubHelper;
import ru.fenridex.scpreader.repository.monetization.UserDataTransactionRepository;
import ru.fenridex.scpreader.repository.settings.AdsSettingsRepository;
import ru.fenridex.scpreader.repository.settings.SettingsRepository;
import ru.fenridex.scpreader.repository.user.SessionRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScpAdsInteractor__Factory implements Factory<ScpAdsInteractor> {
  @Override public ScpAdsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionRepository sessionRepository = (SessionRepository) targetScope.getInstance(SessionRepository.class);
    SettingsRepository settingsRepository = (SettingsRepository) targetScope.getInstance(SettingsRepository.class);
    AdsSettingsRepository adsSettingsRepository = (AdsSettingsRepository) targetScope.getInstance(AdsSettingsRepository.class);
    UserDataTransactionRepository userDataTransactionRepository = (UserDataTransactionRepository) targetScope.getInstance(UserDataTransactionRepository.class);
    // This lookup may build a UserInteractor that makes its own session and settings repository
    // lookups, so those types can be requested from the scope more than once during one call.
    UserInteractor userInteractor = (UserInteractor) targetScope.getInstance(UserInteractor.class);
    MopubHelper mopubHelper = (MopubHelper) targetScope.getInstance(MopubHelper.class);
    return new ScpAdsInteractor(sessionRepository, settingsRepository, adsSettingsRepository, userDataTransactionRepository, userInteractor, mopubHelper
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
