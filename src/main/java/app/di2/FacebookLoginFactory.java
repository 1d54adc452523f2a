/*
 * Wraps LoginModule.provideFacebookLoginManager so that a LoginManager can be obtained either
 * statically or through get().
 */
package app.di2;

import com.facebook.login.LoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LoginManager from LoginModule.provideFacebookLogin that UserProfileFactory injects,
 * and needs only the module.
 */
public final class FacebookLoginFactory implements Factory {
  private final LoginModule module;

  public FacebookLoginFactory(LoginModule module) {
    this.module = module;
  }

  public static FacebookLoginFactory create(LoginModule module) {
    return new FacebookLoginFactory(module);
  }

  /**
   * Both paths end here, and checkNotNullFromProvides throws NullPointerException if the module
   * returns null.
   */
  public static LoginManager provideFacebookLogin(LoginModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFacebookLoginManager());
  }

  @Override
  public LoginManager get() {
    // Nothing is stored, so each get() calls the module again.
    return provideFacebookLogin(module);
  }

}
