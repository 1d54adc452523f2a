package hu.prinezo.faceyoga.services.database.room

import android.app.Application
import app.di2.CoreModule

/** Opens the app's database the way the app's graph builds it. */
fun openAppDatabase(app: Application): AppRoomDatabase {
    val module = CoreModule()
    return module.provideAppRoomDatabase(app, module.provideAppRoomMigration())
}
