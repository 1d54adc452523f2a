package mainthread

import dl.n0_2
import dl.z1_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class MainDispatcherBase: z1_2(), n0_2
