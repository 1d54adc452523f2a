package app.di2;

import c3.c0_2;
import di.provider.d_2;
import di.provider.g_2;

/**
 * Supplies the c0_2 from LoginModule.provideFacebookLogin that UserProfileFactory injects, and
 * needs only the module.
 */
public final class FacebookLoginFactory implements d_2 {
  private final LoginModule module;

  public FacebookLoginFactory(LoginModule module) {
    this.module = module;
  }

  public static FacebookLoginFactory create(LoginModule module) {
    return new FacebookLoginFactory(module);
  }

  public static c0_2 provideFacebookLogin(LoginModule module) {
    return g_2.e(module.provideFacebookLogin());
  }

  @Override
  public c0_2 get() {
    return provideFacebookLogin(module);
  }

}
