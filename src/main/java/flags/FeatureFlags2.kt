/*
 * Holds one on/off flag in the interface's companion object; isEnabled reports it, starting as
 * true.
 */
package flags

interface FeatureFlags2 {
    companion object FeatureFlagsHolder {
        private var enabled = true

        fun isEnabled() = enabled
    }
}
