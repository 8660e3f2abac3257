/*
 * Sets the moshi field of an already constructed VKUsersRequest to the Moshi instance that the
 * given scope resolves.
 */
package ru.fenridex.scpreader.model.network.vk;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class VKUsersRequest__MemberInjector implements MemberInjector<VKUsersRequest> {
  @Override
  public void inject(VKUsersRequest target, Scope scope) {
    target.moshi = scope.getInstance(com.squareup.moshi.Moshi.class);
  }
}
