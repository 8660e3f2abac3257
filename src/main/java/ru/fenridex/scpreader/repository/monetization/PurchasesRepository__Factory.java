/*
 * Creates PurchasesRepository for Toothpick. Its one dependency, MonetizationApi, comes from the
 * scope the repository is requested in.
 */
package ru.fenridex.scpreader.repository.monetization;

import ru.fenridex.scpreader.api.MonetizationApi;

import toothpick.Factory;
import toothpick.Scope;

public final class PurchasesRepository__Factory implements Factory<PurchasesRepository> {
  @Override
  public PurchasesRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // MonetizationApi has to be bound in the requesting scope, because this lookup is the
    // repository's only source for it.
    MonetizationApi monetizationApi = targetScope.getInstance(MonetizationApi.class);
    PurchasesRepository purchasesRepository = new PurchasesRepository(monetizationApi);
    return purchasesRepository;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With this flag and the others false, no repository instance is shared between requests.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
