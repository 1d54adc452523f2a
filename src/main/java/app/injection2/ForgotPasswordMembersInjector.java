/*
 * Sets a ForgotPasswordActivity's viewModelFactory field to the given factory through a static
 * helper; the abstract class keeps no state of its own.
 */
package app.injection2;

import app.factory2.ViewModelFactory;

import hu.prinezo.faceyoga.screens.user.signuplogin.forgotpassword.ui.ForgotPasswordActivity;

public abstract class ForgotPasswordMembersInjector {

    public static void injectViewModelFactory(ForgotPasswordActivity forgotPasswordActivity, ViewModelFactory viewModelFactory) {
        forgotPasswordActivity.viewModelFactory = viewModelFactory;
    }
}
