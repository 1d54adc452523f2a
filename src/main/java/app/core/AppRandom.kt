package app.core

import kotlin.random.Random

/**
 * The app's source of random numbers (demo counts, which social network a notification points at).
 */
class AppRandom {

    /** A number from [from] up to, but not including, [until] (as [Random.nextInt]). */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)

    /** A number from [min] to [max], both included. */
    fun randomInt(min: Int, max: Int): Int = nextInt(min, max + 1)
}
