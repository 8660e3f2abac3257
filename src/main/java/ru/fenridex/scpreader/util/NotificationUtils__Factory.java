/*
 * Builds NotificationUtils for Toothpick via constructor injection, looking up a
 * NotificationManager, a Context, the SettingsRepository and a Moshi instance in the requesting
 * scope and passing them to the constructor in that order.
 */
package ru.fenridex.scpreader.util;

import android.app.NotificationManager;
import android.content.Context;

import com.squareup.moshi.Moshi;

import ru.fenridex.scpreader.repository.settings.SettingsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class NotificationUtils__Factory implements Factory<NotificationUtils> {
  @Override
  public NotificationUtils createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NotificationManager notificationManager = targetScope.getInstance(NotificationManager.class);
    // The Context is looked up by class alone, so whichever Context the scope binds is the one
    // used.
    Context androidApplicationContext_ = targetScope.getInstance(Context.class);
    SettingsRepository settingsRepository = targetScope.getInstance(SettingsRepository.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    // Argument order must match the NotificationUtils constructor parameters; all four lookups
    // finish before construction.
    return new NotificationUtils(notificationManager, androidApplicationContext_, settingsRepository, moshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
