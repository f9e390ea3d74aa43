/*
 * Keeps gatekeeper flags per app id in nested concurrent maps, so calls from several threads can
 * read and write them.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {

    private val gateKeepersByApp =
        ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Returns null for an app that was never set, but an empty list for an app set with no
        // flags.
        val gateKeeperMap = gateKeepersByApp[appId] ?: return null
        val gateKeepers =
            gateKeeperMap.map {
                return@map it.value
            }
        return gateKeepers
    }

    fun setGateKeepers(
        appId: String,
        gateKeeperList: List<GateKeeper>
    ) {
        // If names repeat, the last flag with that name wins; each call replaces the app's whole
        // map, so no flags are merged.
        val gateKeeperMap =
            gateKeeperList
                .map {
                    return@map it.name to it
                }
                .toMap(ConcurrentHashMap())
        gateKeepersByApp[appId] = gateKeeperMap
    }
}
