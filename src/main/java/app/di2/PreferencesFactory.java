/*
 * Supplies ArticlesFetcher by passing the ArticlesRepository from its provider to
 * ContentModule.provideArticlesPresenter.
 */
package app.di2;

import articles.ArticlesFetcher;
import app.articles2.ArticlesRepository;

import javax.inject.Provider;

public final class PreferencesFactory
    implements dagger.internal.Factory
{
  private final ContentModule contentModule;

  /**
   * Kept as a provider so the repository is requested only when get() runs, not when the factory
   * is built.
   */
  private final Provider<ArticlesRepository> articlesRepository;

  public PreferencesFactory(ContentModule contentModule,
      Provider<ArticlesRepository> articlesRepositoryProvider) {
    this.contentModule = contentModule;
    this.articlesRepository = articlesRepositoryProvider;
  }

  public static  PreferencesFactory create(ContentModule contentModule,
      Provider<ArticlesRepository> articlesRepositoryProvider) {
    return new PreferencesFactory(contentModule, articlesRepositoryProvider);
  }

  public static ArticlesFetcher providePreferences(ContentModule instance,
      ArticlesRepository articlesRepository) {
    // A null presenter from the module becomes a NullPointerException here.
    return (ArticlesFetcher) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideArticlesPresenter(articlesRepository));
  }

  @Override
  public ArticlesFetcher get() {
    // Called again for every injection; the factory keeps no ArticlesFetcher.
    return providePreferences(contentModule, articlesRepository.get());
  }
}
