/*
 * Fills the injectable fields of a MassDownloadWorker from a Toothpick scope. The article download
 * use case and the notification helper are each looked up and assigned directly.
 */
package ru.fenridex.scpreader.service;

import ru.fenridex.scpreader.interactor.download.DownloadArticleUseCase;
import ru.fenridex.scpreader.util.NotificationUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MassDownloadWorker__MemberInjector implements MemberInjector<MassDownloadWorker> {
  @Override
  public void inject(MassDownloadWorker target, Scope scope) {
    target.downloadArticleUseCase = scope.getInstance(DownloadArticleUseCase.class);
    target.notificationUtils = scope.getInstance(NotificationUtils.class);
  }
}
