// Stand-in for dagger.android.AndroidInjector of the dagger-android library (com.google.dagger:dagger-android),
// which is not served here. Only the public shape: an injector of one type and the factory that makes it. The
// app's graph is wired by hand (app.di.AppComponent); the subcomponent interfaces in app/di2 extend this type.
package dagger.android;

/** Performs members-injection of a concrete type. */
public interface AndroidInjector<T> {

  /** Injects the members of {@code instance}. */
  void inject(T instance);

  /** Creates the injector for a concrete instance of {@code T}. */
  interface Factory<T> {
    AndroidInjector<T> create(T instance);
  }
}
