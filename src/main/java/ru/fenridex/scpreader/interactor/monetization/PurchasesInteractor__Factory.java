/*
 * Supplies PurchasesInteractor instances to Toothpick by fetching the PurchasesRepository from the
 * requesting scope and handing it to the constructor.
 */
package ru.fenridex.scpreader.interactor.monetization;

import ru.fenridex.scpreader.repository.monetization.PurchasesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PurchasesInteractor__Factory implements Factory<PurchasesInteractor> {
  // Nothing is cached here; with every flag false, Toothpick asks for a new instance each time one
  // is injected.
  @Override public PurchasesInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PurchasesRepository purchasesRepository = (PurchasesRepository) targetScope.getInstance(PurchasesRepository.class);
    return new PurchasesInteractor(purchasesRepository
    );
  }

  // Lookups stay in the scope passed in rather than moving to a parent or root scope.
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
