/*
 * Fills ScpApp's four dependency fields by asking the given Toothpick scope for an instance of
 * each declared type, in the order listed. Because it assigns the fields directly from another
 * class, those fields cannot be private in ScpApp.
 */
package ru.fenridex.scpreader;

import toothpick.MemberInjector;
import toothpick.Scope;

/** Injector class for ru.fenridex.scpreader.ScpApp */
@SuppressWarnings({
    "PMD.UnnecessaryFullyQualifiedName",
    "PMD.UseDiamondOperator",
    "PMD.DataflowAnomalyAnalysis",
    "MissingOverride",
    "rawtypes"
})
public final class ScpApp__MemberInjector implements MemberInjector<ru.fenridex.scpreader.ScpApp> {
  @Override 
  public void inject(ru.fenridex.scpreader.ScpApp target, Scope scope) {
    target.systemUtil = scope.getInstance(ru.fenridex.scpreader.util.SystemUtil.class);
    target.sessionRepository = scope.getInstance(ru.fenridex.scpreader.repository.user.SessionRepository.class);
    target.settingsInteractor = scope.getInstance(ru.fenridex.scpreader.interactor.settings.SettingsInteractor.class);
    target.pushProvider = scope.getInstance(ru.fenridex.scpreader.push.PushProvider.class);
  }

}
