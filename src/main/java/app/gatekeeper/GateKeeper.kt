/*
 * Holds one named boolean flag, the unit GateKeeperStore keys by name.
 */
package app.gatekeeper

data class GateKeeper(
        val name: String,
        val value: Boolean
)
