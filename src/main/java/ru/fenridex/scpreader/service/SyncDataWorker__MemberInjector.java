/*
 * Populates a SyncDataWorker's five dependency fields from a Toothpick scope: the article and ads
 * interactors, the user interactor, the push provider and the notification helper. Each lookup is
 * independent, so adding a field means adding one matching getInstance line here.
 */
package ru.fenridex.scpreader.service;

import ru.fenridex.scpreader.interactor.article.ArticleInteractor;
import ru.fenridex.scpreader.interactor.monetization.ScpAdsInteractor;
import ru.fenridex.scpreader.interactor.user.UserInteractor;
import ru.fenridex.scpreader.push.PushProvider;
import ru.fenridex.scpreader.util.NotificationUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SyncDataWorker__MemberInjector implements MemberInjector<SyncDataWorker> {
  @Override
  public void inject(SyncDataWorker target, Scope scope) {
    target.articleInteractor = scope.getInstance(ArticleInteractor.class);
    target.scpAdsInteractor = scope.getInstance(ScpAdsInteractor.class);
    target.userInteractor = scope.getInstance(UserInteractor.class);
    target.pushProvider = scope.getInstance(PushProvider.class);
    target.notificationUtils = scope.getInstance(NotificationUtils.class);
  }
}
