/*
 * Supplies UserRepository objects to Toothpick by resolving the user API, the user DAO and the
 * push provider from the requesting scope and passing them to the constructor. With every flag
 * false, the container attaches no singleton, releasable or scope rule to the type.
 */
package ru.fenridex.scpreader.repository.user;

import ru.fenridex.scpreader.api.UserApi;
import ru.fenridex.scpreader.db.dao.UserDao;
import ru.fenridex.scpreader.push.PushProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class UserRepository__Factory implements Factory<UserRepository> {
  @Override
  public UserRepository createInstance(Scope scope) {
    // Resolution happens in the scope returned by getTargetScope, which here is the caller's own.
    Scope targetScope = getTargetScope(scope);
    UserApi userApi = targetScope.getInstance(UserApi.class);
    UserDao userDao = targetScope.getInstance(UserDao.class);
    PushProvider pushProvider = targetScope.getInstance(PushProvider.class);
    return new UserRepository(userApi, userDao, pushProvider);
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
