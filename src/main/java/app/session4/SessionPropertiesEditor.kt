/*
 * Extends the reward counter contract with display-state flags, display actions and a mutable
 * connectivity type.
 */
package app.session4

import network2.ConnectivityType

interface SessionPropertiesEditor : RewardCounter {
    val isEnabled: Boolean
    val isSuppressed: Boolean
    val isExpired: Boolean
    fun clearAll()
    val isCompleted: Boolean
    var type: ConnectivityType
    fun markShown()
    fun markDismissed()
    fun reset()
}
