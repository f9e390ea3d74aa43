/*
 * Holds one named on/off flag, the value GateKeeperStore keeps per app.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
