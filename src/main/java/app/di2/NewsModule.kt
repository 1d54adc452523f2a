/*
 * Builds the news and article pipeline. A Room-backed NotificationRepository is shared by
 * NewsDataSource for local access and by NewsSyncer for syncing over NetworkHandler, and
 * ArticlesRepository combines those two. Because the repository is @Singleton, both handlers work
 * on the same instance.
 */
package app.di2

import android.app.Application
import app.articles2.ArticlesRepository
import dagger.Module
import dagger.Provides
import hu.prinezo.faceyoga.services.database.room.AppRoomDatabase
import javax.inject.Singleton
import app.network.NetworkHandler
import app.dao.tip.NotificationRepository
import app.news.NewsDataSource
import app.news.NewsSyncer

@Module
class NewsModule {

    @Provides
    @Singleton
    fun provideNewsDbHandler(
        app: Application,
        newsRepository: NotificationRepository
    ): NewsDataSource {
        return NewsDataSource(app, newsRepository)
    }

    @Provides
    @Singleton
    fun provideNewsDownloadHandler(
        networkHandler: NetworkHandler,
        newsRepository: NotificationRepository
    ): NewsSyncer {
        return NewsSyncer(networkHandler, newsRepository)
    }

    @Provides
    @Singleton
    fun provideArticlesRepository(
        articlesDownloadHandler: NewsSyncer,
        articlesDbHandler: NewsDataSource
    ): ArticlesRepository {
        // The syncer is passed first and the database-backed source second, matching the
        // download-then-database parameter names.
        return ArticlesRepository(
            articlesDownloadHandler,
            articlesDbHandler
        )
    }

    @Provides
    @Singleton
    fun provideNewsRepository(
        database: AppRoomDatabase
    ): NotificationRepository {
        return NotificationRepository(database)
    }
}
