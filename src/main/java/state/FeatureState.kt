/*
 * Models a feature as enabled, disabled or pending. The Boolean factory yields only Enabled or
 * Disabled, never Pending.
 */
package state

sealed class FeatureState {
    object Enabled : FeatureState()
    object Disabled : FeatureState()
    object Pending : FeatureState()

    companion object {
        fun of(enabled: Boolean): FeatureState =
            if (enabled) Enabled else Disabled
    }
}
