package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * A controller that manages the [SavedStateRegistry] of its owner.
 */
class SavedStateController private constructor(private val owner: SavedStateOwner) {
    val savedStateRegistry = SavedStateRegistry()
    private var restored = false

    /**
     * Performs attachment of the controller to the owner's [Lifecycle].
     *
     * Call this method during the [initialization][Lifecycle.State.INITIALIZED]
     * phase of this controller's owner.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the owner has moved past INITIALIZED, so attaching
        // late fails fast.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        // Lets performRestore skip a second attach, which would register the Recreator again.
        restored = true
    }

    /**
     * Performs restoring of the [SavedStateRegistry] within the owner's
     * [Lifecycle].
     *
     * @param savedState The state previously provided by [performSave]
     */
    fun performRestore(savedState: Bundle?) {
        // Restoring alone is enough: it attaches first when performAttach was not called.
        if (!restored) {
            performAttach()
        }
        // Restoring is only allowed before the owner reaches STARTED; from STARTED on it throws.
        check(!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is " + owner.lifecycle.currentState
        }
        savedStateRegistry.performRestore(savedState)
    }

    /**
     * Performs saving of the [SavedStateRegistry] state.
     *
     * @param outBundle The bundle to save all saved state into.
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
