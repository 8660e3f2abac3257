/*
 * Assigns three fields of a SocialAuthViewDelegate from the Toothpick scope in order: SystemUtil,
 * Moshi, then HuaweiAuthService. If a lookup throws, the fields set before it stay set.
 */
package ru.fenridex.scpreader.delegate.auth;

import com.squareup.moshi.Moshi;

import ru.fenridex.scpreader.util.SystemUtil;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SocialAuthViewDelegate__MemberInjector implements MemberInjector<SocialAuthViewDelegate> {
  @Override
  public void inject(SocialAuthViewDelegate target, Scope scope) {
    target.systemUtils = scope.getInstance(SystemUtil.class);
    target.moshi = scope.getInstance(Moshi.class);
    target.huaweiAccountAuthService = scope.getInstance(HuaweiAuthService.class);
  }

}
