/*
 * User intents on the privacy settings screen: save, back, reset, or set the switch at a list
 * index to a toggled value.
 */
package privacysettings

sealed class PrivacySettingsEvent {

    object SaveChanges : PrivacySettingsEvent()

    object Back : PrivacySettingsEvent()

    data class ToggleSwitch(
        val index: Int,
        val toggled: Boolean,
    ) : PrivacySettingsEvent()

    object Reset : PrivacySettingsEvent()
}
