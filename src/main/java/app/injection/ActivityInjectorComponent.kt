/*
 * Fills the injected fields of activities and fragments by matching each object's runtime type and
 * taking values from providers on the application component. Most screens get only a
 * ViewModelProvider factory. MainActivity also gets a review manager, and the deep-link and about
 * screens get other services. ForgotPasswordActivity is filled through a members injector rather
 * than a direct assignment. A type with no branch throws, so each new injected screen needs its
 * own branch here.
 */
package app.injection

import android.app.Activity
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.injection2.ForgotPasswordMembersInjector
import hu.prinezo.faceyoga.app.util.AppDeepLinkActivity
import hu.prinezo.faceyoga.screens.article.screen.articlelist.ui.ArticleListActivity
import hu.prinezo.faceyoga.screens.exercise.exerciselist.ui.ExerciseListActivity
import hu.prinezo.faceyoga.screens.exercise.exerciseplay.ui.ExercisePlayActivity
import hu.prinezo.faceyoga.screens.main.ui.MainActivity
import hu.prinezo.faceyoga.screens.news.newslist.ui.NewsListActivity
import hu.prinezo.faceyoga.screens.onboarding.container.ui.OnboardingActivity
import hu.prinezo.faceyoga.screens.premium.screens.ui.PremiumActivity
import hu.prinezo.faceyoga.screens.premium.subscription.ui.PremiumSubscriptionFragment
import hu.prinezo.faceyoga.screens.renmenex.photopreview.ui.RenmeNexPhotoPreviewActivity
import hu.prinezo.faceyoga.screens.settings.about.AboutActivity
import hu.prinezo.faceyoga.screens.tip.details.ui.TipContainerActivity
import hu.prinezo.faceyoga.screens.tip.edit.ui.TipEditActivity
import hu.prinezo.faceyoga.screens.tip.list.ui.TipListActivity
import hu.prinezo.faceyoga.screens.user.editprofile.ui.EditProfileActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.additionaldata.ui.UserAdditionalDataActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.changepassword.ui.ChangePwdActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.forgotpassword.ui.ForgotPasswordActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.login.ui.LoginActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.register.ui.RegisterActivity
import hu.prinezo.faceyoga.screens.user.signuplogin.socialcontainer.ui.LoginContainerActivity
import hu.prinezo.faceyoga.screens.user.userdetails.ui.UserDetailsActivity
import hu.prinezo.faceyoga.screens.webview.ui.WebViewActivity
import hu.prinezo.faceyoga.screens.workout.workoutdetails.ui.WorkoutDetailsActivity
import hu.prinezo.faceyoga.screens.workout.workoutend.ui.WorkoutEndActivity
import hu.prinezo.faceyoga.screens.workout.workoutlist.ui.WorkoutListActivity
import app.factory.ExerciseHomeFragment
import app.home3.HomeFragment
import renmenex.RenmeNexFragment
import settings.SettingsFragment
import tip.details.nav.TipDetailsFragment

/**
 * The activity injector of the application graph: sets the injected fields each activity
 * declares from [component].
 */
class ActivityInjectorComponent(val component: AppComponent) : ActivityInjector() {
    /**
     * Kotlin takes the first is-branch that matches, so a screen that subclasses another listed
     * screen is filled by whichever branch comes first. Any activity outside the list ends in
     * IllegalArgumentException naming its class.
     */
    override fun inject(activity: Activity) {
        // The provider is kept here, not an instance, so get() runs only in the branches that set
        // a factory. The deep-link and about screens never request one.
        val factory = component.viewModelFactoryProvider
        when (activity) {
            is MainActivity -> {
                // MainActivity is the only branch that sets two fields, the factory and the review
                // manager, both taken from the component at this point.
                activity.viewModelFactory = factory.get()
                activity.reviewManager = component.reviewManagerProvider.get()
            }
            is AppDeepLinkActivity -> activity.deepLinksManager = component.deepLinkHandlerProvider.get()
            is AboutActivity -> activity.deviceHelper = component.deviceInfoProvider.get()
            is ForgotPasswordActivity -> ForgotPasswordMembersInjector.injectViewModelFactory(activity, factory.get())
            is OnboardingActivity -> activity.viewModelFactory = factory.get()
            is PremiumActivity -> activity.viewModelFactory = factory.get()
            is TipListActivity -> activity.viewModelFactory = factory.get()
            is TipContainerActivity -> activity.viewModelFactory = factory.get()
            is TipEditActivity -> activity.viewModelFactory = factory.get()
            is ArticleListActivity -> activity.viewModelFactory = factory.get()
            is WebViewActivity -> activity.viewModelFactory = factory.get()
            is ExercisePlayActivity -> activity.viewModelFactory = factory.get()
            is ExerciseListActivity -> activity.viewModelFactory = factory.get()
            is NewsListActivity -> activity.viewModelFactory = factory.get()
            is RenmeNexPhotoPreviewActivity -> activity.viewModelFactory = factory.get()
            is EditProfileActivity -> activity.viewModelFactory = factory.get()
            is UserDetailsActivity -> activity.viewModelFactory = factory.get()
            is LoginActivity -> activity.viewModelFactory = factory.get()
            is RegisterActivity -> activity.viewModelFactory = factory.get()
            is ChangePwdActivity -> activity.viewModelFactory = factory.get()
            is LoginContainerActivity -> activity.viewModelFactory = factory.get()
            is UserAdditionalDataActivity -> activity.viewModelFactory = factory.get()
            is WorkoutListActivity -> activity.viewModelFactory = factory.get()
            is WorkoutDetailsActivity -> activity.viewModelFactory = factory.get()
            is WorkoutEndActivity -> activity.viewModelFactory = factory.get()
            else -> throw IllegalArgumentException("no injection for ${activity.javaClass.name}")
        }
    }

    /** The fragments' injected fields. */
    fun inject(fragment: Fragment) {
        // This is a separate overload for fragments, not an override of the activity method, and
        // it uses the same provider-per-branch pattern.
        val factory = component.viewModelFactoryProvider
        // Six fragment types are handled here; any other fragment throws IllegalArgumentException
        // with its class name.
        when (fragment) {
            is HomeFragment -> fragment.viewModelFactory = factory.get()
            is ExerciseHomeFragment -> fragment.viewModelFactory = factory.get()
            is SettingsFragment -> fragment.viewModelFactory = factory.get()
            is RenmeNexFragment -> fragment.viewModelFactory = factory.get()
            is TipDetailsFragment -> fragment.viewModelFactory = factory.get()
            is PremiumSubscriptionFragment -> fragment.viewModelFactory = factory.get()
            else -> throw IllegalArgumentException("no injection for ${fragment.javaClass.name}")
        }
    }
}
