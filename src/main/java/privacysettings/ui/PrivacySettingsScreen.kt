/*
 * Draws the privacy settings screen from a PrivacySettingsScreenState and reports every tap back
 * as an event; the only state it remembers is the scroll position. PrivacySettingsScreen lays out
 * the toolbar and a scrolling column, and PrivacySettingRow draws each setting with its title,
 * description and switch. A toggle becomes ToggleSwitch with the row's position in
 * privacySettings, so the receiver must read that index against the same list that was drawn.
 */
package privacysettings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.AlratoThemeAccess
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import privacysettings.PrivacySettingsEvent
import privacysettings.PrivacySettingsScreenState
import privacysettings.UiPrivacySetting
import theme.AppTheme
import ui.shared.Toolbar
import ui.switches.Switch
import ui.switches.SwitchColors

/**
 * The privacy settings list: one switch per setting (essential ones can't be turned off), the
 * cookie policy link and, when the state asks for it, the save changes button. Every user action
 * goes to [handleUserActions] as a [PrivacySettingsEvent]; the view model decides what each means.
 */
@Composable
fun PrivacySettingsScreen(
    state: PrivacySettingsScreenState,
    handleUserActions: (PrivacySettingsEvent) -> Unit,
) {

    AppTheme {
        // The toolbar pads itself by the system bars' top and side insets but not the bottom, so
        // it sits below the status bar. The back arrow only sends Back and leaves navigation to
        // the handler.
        Scaffold(
            topBar = {
                Toolbar(
                    content = StringContent.Resources(R.string.privacy_settings_title),
                    navigationIconRes = R.drawable.ic_arrow_back,
                    navigationIconDescriptionRes = R.string.acc_navigate_up,
                    navigationAction = { handleUserActions(PrivacySettingsEvent.Back) },
                    padding = WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                )
            },
            containerColor = AlratoThemeAccess.alratoColors.surface
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 18.dp),
            ) {
                // The index is the setting's position in the state's list, which the toggle event carries.
                state.privacySettings.forEachIndexed { index, setting ->
                    PrivacySettingRow(
                        setting = setting,
                        onCheckedChange = { toggled -> handleUserActions(PrivacySettingsEvent.ToggleSwitch(index, toggled)) },
                    )
                    // A 16 dp gap follows every row, including the last, so the link below always
                    // sits 16 dp under the final switch.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The cookie policy text is a TextButton whose click sends
                // PrivacySettingsEvent.Reset to the handler.
                TextButton(onClick = { handleUserActions(PrivacySettingsEvent.Reset) }) {
                    Text(
                        text = stringResource(id = R.string.privacy_settings_cookie_policy),
                        style = AlratoThemeAccess.alratoTypography.bodyMedium,
                    )
                }

                // When showSaveChangesButton is false, both the button and the 16 dp gap above it
                // are left out, so the column ends at the link.
                if (state.showSaveChangesButton) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // fillMaxWidth stretches the button across the column, inside the column's 16
                    // dp side padding.
                    Button(
                        onClick = { handleUserActions(PrivacySettingsEvent.SaveChanges) },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(id = R.string.privacy_settings_save_changes))
                    }
                }
            }
        }
    }
}

/**
 * The row is stateless. checked comes from setting.toggled, so a tap only calls onCheckedChange,
 * and the switch moves only once the caller passes in an updated setting.
 */
@Composable
private fun PrivacySettingRow(
    setting: UiPrivacySetting,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text whatever width the 16 dp spacer and the switch leave, so a
        // long description wraps instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = setting.title),
                color = AlratoThemeAccess.alratoColors.onSurface,
                style = AlratoThemeAccess.alratoTypography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = setting.description),
                color = AlratoThemeAccess.alratoColors.onSurface,
                style = AlratoThemeAccess.alratoTypography.bodyMedium,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Only optional settings can be switched; essential ones stay as they are.
        Switch(
            checked = setting.toggled,
            style = SwitchColors.DefaultSwitchColors(),
            enabled = setting.isOptional,
            onCheckedChange = onCheckedChange,
        )
    }
}
