package injection

import android.app.Activity

/** The activity injector under the name some screens call: the same as [InjectionHelper.inject]. */
object DependencyInjector {
    fun inject(activity: Activity) = InjectionHelper.inject(activity)
}

/** Injects this activity's fields from the application graph. */
fun Activity.inject() = InjectionHelper.inject(this)
