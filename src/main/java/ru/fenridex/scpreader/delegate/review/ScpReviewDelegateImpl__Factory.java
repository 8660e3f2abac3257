/*
 * Toothpick factory for ScpReviewDelegateImpl. It resolves a Context, SharedPreferences,
 * SettingsRepository and DialogUtils from the scope and passes them to the constructor in that
 * order. Lookups run against the caller's scope, because getTargetScope returns its argument.
 */
package ru.fenridex.scpreader.delegate.review;

import android.content.Context;
import android.content.SharedPreferences;

import ru.fenridex.scpreader.repository.settings.SettingsRepository;
import ru.fenridex.scpreader.ui.util.DialogUtils;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ScpReviewDelegateImpl__Factory implements Factory<ScpReviewDelegateImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ScpReviewDelegateImpl createInstance(Scope scope) {
    // If any of the four dependencies cannot be resolved from this scope, getInstance throws and
    // no delegate is built.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    DialogUtils dialogUtils = targetScope.getInstance(DialogUtils.class);
    ScpReviewDelegateImpl scpReviewDelegateImpl = new ScpReviewDelegateImpl(context, sharedPreferences, settingsRepository, dialogUtils);
    return scpReviewDelegateImpl;
  }

  /**
   * All five flags return false, so Toothpick does not cache the result in a scope or treat it as
   * releasable; each resolution calls createInstance again.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
