/*
 * Builds and updates the privacy settings screen state from domain settings. Each domain setting
 * becomes a toggle item with title and description string resources picked by its tracking type,
 * and the items are collected into an immutable list. Toggling returns a new state with one item's
 * toggled flag replaced and the rest, including the prompt flag, carried over.
 */
package privacy

import app.privacy.settings.toToggleItem
import com.google.common.collect.ImmutableList
import com.alrato.groceries.R
import com.alrato.sdk.domain.core.privacysettings.PrivacySetting
import com.alrato.sdk.domain.core.privacysettings.TrackingType
import privacysettings.PrivacySettingsScreenState
import privacysettings.UiPrivacySetting

class PrivacySettingsMapper {

    private fun createPrivacySettings(privacySettings: List<PrivacySetting>): ImmutableList<UiPrivacySetting> =
        ImmutableList.copyOf(privacySettings.map { it.toSettingItem() })

    private fun PrivacySetting.toSettingItem() = toToggleItem(getTitleRes(), getDescriptionRes())

    /**
     * The when over TrackingType has no else branch, so a new tracking type will not compile until
     * it gets strings here and in getTitleRes.
     */
    private fun PrivacySetting.getDescriptionRes() = when (this.type) {
        TrackingType.ESSENTIAL -> R.string.privacy_settings_essential_description
        TrackingType.ANALYTICS -> R.string.privacy_settings_analytics_description
    }

    private fun PrivacySetting.getTitleRes() = when (this.type) {
        TrackingType.ESSENTIAL -> R.string.privacy_settings_essential_title
        TrackingType.ANALYTICS -> R.string.privacy_settings_analytics_title
    }

    /**
     * Copies into a mutable list, replaces one item and freezes the result again, leaving the
     * receiver unchanged; an index outside the list throws. For example, index 1 with true on
     * [essential off, analytics off] gives [essential off, analytics on].
     */
    private fun ImmutableList<UiPrivacySetting>.toggleSetting(index: Int,
                                                              toggleValue: Boolean): ImmutableList<UiPrivacySetting> {
        val mutable = this.toMutableList()
        val setting = mutable[index]
        mutable[index] = setting.copy(toggled = toggleValue)
        return ImmutableList.copyOf(mutable)
    }

    fun createPrivacySettingsScreenState(
        privacySettings: List<PrivacySetting>,
        isDisplayingPrompt: Boolean
    ): PrivacySettingsScreenState {
        return PrivacySettingsScreenState(createPrivacySettings(privacySettings), isDisplayingPrompt)
    }

    fun onSettingToggled(
        index: Int,
        toggled: Boolean,
        currentState: PrivacySettingsScreenState
    ): PrivacySettingsScreenState {
        return currentState.copy(privacySettings = currentState.privacySettings.toggleSetting(index, toggled))
    }
}
