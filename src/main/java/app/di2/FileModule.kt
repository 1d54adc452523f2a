/*
 * Provides one FileManager built from the Application and a PhotoFileManager that this module does
 * not provide.
 */
package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import app.files.FileManager
import javax.inject.Singleton
import app.storage.PhotoFileManager

@Module
class FileModule {

    @Provides
    @Singleton
    fun provideFileManager(
        app: Application,
        fileProvider: PhotoFileManager
    ): FileManager {
        return FileManager(app, fileProvider)
    }

}
