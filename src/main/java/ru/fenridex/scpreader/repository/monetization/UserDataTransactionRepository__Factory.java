/*
 * Creates UserDataTransactionRepository for Toothpick from a UserDataTransactionApi and a
 * UserDataTransactionDao, both resolved in the requesting scope. Unlike the other repository
 * factories here, it looks up and passes the API client before the DAO.
 */
package ru.fenridex.scpreader.repository.monetization;

import ru.fenridex.scpreader.api.UserDataTransactionApi;
import ru.fenridex.scpreader.db.dao.article.monetization.UserDataTransactionDao;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDataTransactionRepository__Factory implements Factory<UserDataTransactionRepository> {
  @Override
  public UserDataTransactionRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserDataTransactionApi userDataTransactionApi = targetScope.getInstance(UserDataTransactionApi.class);
    UserDataTransactionDao userDataTransactionDao = targetScope.getInstance(UserDataTransactionDao.class);
    // Arguments go in API-then-DAO order, matching the constructor's parameters.
    UserDataTransactionRepository userDataTransactionRepository = new UserDataTransactionRepository(userDataTransactionApi, userDataTransactionDao);
    return userDataTransactionRepository;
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
   * With no singleton flag, each injection gets its own repository.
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
