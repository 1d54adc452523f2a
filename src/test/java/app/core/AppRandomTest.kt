/*
 * Draws 500 values from each AppRandom method and compares the set of values seen, so every value
 * in range must appear at least once and none outside it may. With 500 draws, missing one of five
 * values is unlikely.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** randomInt includes both ends; nextInt leaves the upper one out. */
@RunWith(RobolectricTestRunner::class)
class AppRandomTest {
    @Test
    fun randomIntIncludesBothEndsAndNextIntExcludesTheUpper() {
        val random = AppRandom()
        assertEquals((1..5).toSet(), List(500) { random.randomInt(1, 5) }.toSet())
        assertEquals((0..1).toSet(), List(500) { random.nextInt(0, 2) }.toSet())
    }
}
