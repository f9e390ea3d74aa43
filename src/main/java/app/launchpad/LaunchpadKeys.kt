/*
 * Wraps a launchpad key string. The companion getters build a new account or trolley key on each
 * access.
 */
package app.launchpad

@JvmInline
value class LaunchpadKeys(val keys: String) {
    companion object {
        val accountKey: LaunchpadKeys
            get() = LaunchpadKeys("account")
        val trolleyKey: LaunchpadKeys
            get() = LaunchpadKeys("trolley")
    }
}
