/*
 * Builds ArticleViewModel objects for provider-based injection: on every get call it takes an
 * Application from the first provider and an ArticlesRepository from the second, then passes both
 * to newInstance, which runs the view model constructor.
 */
package app.article.viewmodel;

import android.app.Application;

import app.articles2.ArticlesRepository;

import di.provider.FactoryProvider;

import javax.inject.Provider;

public final class CacheFactory implements FactoryProvider {
    private final Provider applicationProvider;
    private final Provider cacheConfigProvider;

    public CacheFactory(Provider provider, Provider provider2) {
        this.applicationProvider = provider;
        this.cacheConfigProvider = provider2;
    }

    public static CacheFactory create(Provider provider, Provider provider2) {
        return new CacheFactory(provider, provider2);
    }

    public static ArticleViewModel newInstance(Application application, ArticlesRepository articlesRepository) {
        return new ArticleViewModel(application, articlesRepository);
    }

    @Override
    public ArticleViewModel get() {
        // The casts are unchecked and throw ClassCastException if a provider returns another type.
        return newInstance((Application) this.applicationProvider.get(), (ArticlesRepository) this.cacheConfigProvider.get());
    }
}
