package injection

/**
 * The injector of one target type (FeatureComponentOne..Eight extend it): fills the injected fields
 * of [T]. Its [Builder] makes the injector for one instance.
 */
interface ActivityInjector<T> {
    fun inject(instance: T)

    interface Builder<T> {
        fun create(instance: T): ActivityInjector<T>
    }
}
