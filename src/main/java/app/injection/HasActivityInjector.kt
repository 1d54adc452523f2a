package app.injection

/** Implemented by the Application that hands out the injector of its activities. */
interface HasActivityInjector {
    fun activityInjector(): ActivityInjector
}
