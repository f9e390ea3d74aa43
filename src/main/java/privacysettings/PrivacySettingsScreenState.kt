/*
 * Privacy settings screen state, which by default holds an empty immutable settings list and hides
 * the save-changes button.
 */
package privacysettings

import com.google.common.collect.ImmutableList

data class PrivacySettingsScreenState(
    val privacySettings: ImmutableList<UiPrivacySetting> = ImmutableList.copyOf(listOf()),
    val showSaveChangesButton: Boolean = false,
)
