/*
 * Builds a CategoryInteractor for the Toothpick injector by taking its category repository and
 * category converter from the requesting scope and passing them to the constructor. Every flag
 * method returns false, so the scope neither caches nor binds the result.
 */
package ru.fenridex.scpreader.interactor.category;

import ru.fenridex.scpreader.model.converter.CategoryConverter;
import ru.fenridex.scpreader.repository.category.CategoryRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CategoryInteractor__Factory implements Factory<CategoryInteractor> {
  @Override public CategoryInteractor createInstance(Scope scope) {
    // getTargetScope returns the caller's scope unchanged, so both lookups run there rather than
    // in a parent scope.
    Scope targetScope = getTargetScope(scope);
    CategoryRepository categoryRepository = (CategoryRepository) targetScope.getInstance(CategoryRepository.class);
    CategoryConverter categoryConverter = (CategoryConverter) targetScope.getInstance(CategoryConverter.class);
    return new CategoryInteractor(categoryRepository, categoryConverter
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
