/*
 * Builds AppNewsRepository instances for the Toothpick container by resolving the message API and
 * SharedPreferences from the requesting scope and passing them to the constructor. Every flag
 * method returns false, so no singleton, releasable or scope rule applies to the type.
 */
package ru.fenridex.scpreader.repository.news;

import android.content.SharedPreferences;

import ru.fenridex.scpreader.api.AppMessageApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AppNewsRepository__Factory implements Factory<AppNewsRepository> {
  @Override
  public AppNewsRepository createInstance(Scope scope) {
    // getTargetScope returns its argument, so both dependencies come from the same scope that
    // requested the repository.
    Scope targetScope = getTargetScope(scope);
    AppMessageApi appMessageApi = targetScope.getInstance(AppMessageApi.class);
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    return new AppNewsRepository(appMessageApi, sharedPreferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
}
