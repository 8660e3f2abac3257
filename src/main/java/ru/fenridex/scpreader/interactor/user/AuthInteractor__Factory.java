/*
 * Creates AuthInteractor objects for Toothpick from six collaborators fetched from the requesting
 * scope: the session and VK repositories, the user interactor, the read and favourite article
 * repositories and the push provider. They are fetched in a fixed order and passed to the
 * constructor in that same order, and a lookup that throws leaves no partly built object. With
 * every flag false the scope caches nothing, so each injection runs all six lookups again.
 */
package ru.fenridex.scpreader.interactor.user;

import ru.fenridex.scpreader.push.PushProvider;
import ru.fenridex.scpreader.repository.article.FavoriteArticleRepository;
import ru.fenridex.scpreader.repository.article.ReadArticleRepository;
import ru.fenridex.scpreader.repository.user.SessionRepository;
import ru.fenridex.scpreader.repository.user.VkRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AuthInteractor__Factory implements Factory<AuthInteractor> {
  @Override public AuthInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionRepository sessionRepository = (SessionRepository) targetScope.getInstance(SessionRepository.class);
    VkRepository vkRepository = (VkRepository) targetScope.getInstance(VkRepository.class);
    // SessionRepository is requested directly above and may be requested again while this user
    // interactor is built, since UserInteractor also depends on it.
    UserInteractor userInteractor = (UserInteractor) targetScope.getInstance(UserInteractor.class);
    ReadArticleRepository readArticleRepository = (ReadArticleRepository) targetScope.getInstance(ReadArticleRepository.class);
    FavoriteArticleRepository favoriteArticleRepository = (FavoriteArticleRepository) targetScope.getInstance(FavoriteArticleRepository.class);
    PushProvider pushProvider = (PushProvider) targetScope.getInstance(PushProvider.class);
    return new AuthInteractor(sessionRepository, vkRepository, userInteractor, readArticleRepository, favoriteArticleRepository, pushProvider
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
