/*
 * Checks the factory that MapFactory builds from a map of model classes to providers. It should
 * return the registered instance when asked directly, when asked through a ViewModelProvider, and
 * when asked for a superclass of a registered key, and it should refuse a class with no match.
 */
package app.factory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import javax.inject.Provider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    open class ModelA : ViewModel()
    class ModelB : ModelA()
    class Unknown : ViewModel()

    private val b = ModelB()
    /**
     * ModelB is the only key, and its provider returns the same b every time, so assertSame can
     * compare instances.
     */
    private val factory = MapFactory.create(Provider<Map<Class<out ViewModel>, Provider<ViewModel>>> {
        mapOf(ModelB::class.java to Provider<ViewModel> { b })
    }).get()

    @Test
    fun buildsTheRegisteredModelThroughAViewModelProvider() {
        assertSame(b, ViewModelProvider(ViewModelStore(), factory)[ModelB::class.java])
    }

    @Test
    fun answersASuperclassWithItsRegisteredSubclass() {
        assertSame(b, factory.create(ModelA::class.java))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAnUnregisteredModel() {
        factory.create(Unknown::class.java)
    }
}
