/*
 * Builds content-facing singletons by wrapping repositories provided elsewhere: articles, exercise
 * summaries and lists, tips, and a preference-backed RensaRaViewModel. Each provider only forwards
 * its arguments to a constructor, so the behaviour lives in those classes. The ExerciseRepository2
 * used here is the app.exercise2 class under an import alias, not
 * app.exercises.ExerciseRepository.
 */
package app.di2

import android.app.Application
import articles.ArticlesFetcher
import app.articles2.ArticlesRepository
import app.content.ContentIntroViewModel
import dagger.Module
import dagger.Provides
import exercise.ExerciseSummaryLoader
import app.exercise2.ExerciseRepository as ExerciseRepository2
import exercise.intro.ExerciseListLoader
import javax.inject.Singleton
import app.rensara.RensaRaViewModel
import app.prefs.EncryptedPrefs
import app.tip.TipViewModel
import app.tips3.TipRepository

@Module
class ContentModule {

    @Provides
    @Singleton
    fun provideArticlesPresenter(
        articlesManager: ArticlesRepository
    ): ArticlesFetcher {
        return ArticlesFetcher(articlesManager)
    }

    @Provides
    @Singleton
    fun provideExerciseDetailsManager(
        app: Application,
        exerciseManager: ExerciseRepository2
    ): ExerciseSummaryLoader {
        // This is the only provider in this module that also needs the Application context besides
        // its repository.
        return ExerciseSummaryLoader(app, exerciseManager)
    }

    @Provides
    @Singleton
    fun provideFavoritesManager(
        sharedPreferences: EncryptedPrefs
    ): RensaRaViewModel {
        return RensaRaViewModel(
            sharedPreferences
        )
    }

    @Provides
    @Singleton
    fun provideTipsManager(
        tipManager: TipViewModel
    ): TipRepository {
        return TipRepository(tipManager)
    }

    @Provides
    @Singleton
    fun provideIntroPresenter(
        exerciseManager: ExerciseRepository2,
        contentIntroductoryManager: ContentIntroViewModel
    ): ExerciseListLoader {
        // ExerciseListLoader combines the exercise repository with the ContentIntroViewModel that
        // OnboardingModule builds from EncryptedPrefs.
        return ExerciseListLoader(exerciseManager, contentIntroductoryManager)
    }
}
