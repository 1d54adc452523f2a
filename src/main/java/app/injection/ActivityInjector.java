package app.injection;

import android.app.Activity;

public abstract class ActivityInjector {

    /** Fills the injected fields of the activity. */
    public abstract void inject(Activity activity);
}
