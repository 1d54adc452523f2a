/*
 * Keeps, per app id, the latest gate keeper list, keyed by name, in concurrent maps. A set call
 * builds a fresh inner map and replaces the old one in a single put, so a reader sees either the
 * whole old set or the whole new one.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Returns null for an unknown app id, which differs from an empty list stored for that id.
        val stored = gateKeepers[appId] ?: return null

        val gatekeepers = ArrayList<GateKeeper>(stored.size)
        // Order follows hash-map iteration, so it need not match the order passed to
        // setGateKeepers.
        stored.forEach { (_, gateKeeper) ->
            gatekeepers.add(gateKeeper)
        }

        return gatekeepers
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gatekeepers = ConcurrentHashMap<String, GateKeeper>()
        // Duplicate names keep the last entry, so three items with two named "a" store two.
        gateKeeperList.forEach { gateKeeper ->
            gatekeepers[gateKeeper.name] = gateKeeper
        }
        gateKeepers[appId] = gatekeepers
    }

}
