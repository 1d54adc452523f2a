/*
 * Builds CredentialsViewModel instances for dependency injection from four untyped Provider
 * objects. The constructor and create only store the providers. Each get() pulls one fresh value
 * from every provider, casts it and passes the four to newInstance, which calls the view model
 * constructor.
 */
package account.credentials;

import android.app.Application;

import account.AccountManager;

import di.provider.FactoryProvider;

import javax.inject.Provider;

import app.core.Debouncer;

import validation.Validator;

public final class ServiceFactory implements FactoryProvider<CredentialsViewModel> {
    private final Provider applicationProvider;
    private final Provider settingsProvider;
    private final Provider networkProvider;
    private final Provider dispatcherProvider;

    public ServiceFactory(Provider application, Provider settings, Provider network, Provider dispatcher) {
        this.applicationProvider = application;
        this.settingsProvider = settings;
        this.networkProvider = network;
        this.dispatcherProvider = dispatcher;
    }

    public static ServiceFactory create(Provider application, Provider settings, Provider network, Provider dispatcher) {
        return new ServiceFactory(application, settings, network, dispatcher);
    }

    public static CredentialsViewModel newInstance(Application application, Validator validator, Debouncer debouncer, AccountManager accountManager) {
        return new CredentialsViewModel(application, validator, debouncer, accountManager);
    }

    @Override
    public CredentialsViewModel get() {
        // Providers map to arguments by position, not by field name: the settings provider must
        // yield a Validator, the network provider a Debouncer and the dispatcher provider an
        // AccountManager. Any other type fails its cast with ClassCastException.
        return newInstance(
                (Application) applicationProvider.get(),
                (Validator) settingsProvider.get(),
                (Debouncer) networkProvider.get(),
                (AccountManager) dispatcherProvider.get()
        );
    }
}
