/*
 * Renders a marketing-preferences form: a description, an optional status block, two
 * all-or-nothing radio options, and a collapsible group of four checkboxes with a closing note.
 * Every checked, selected and enabled flag is read from QuaneTixViewState. Each checkbox or radio
 * tap is reported through onAction as a ViewEvent instead of being stored here. The only local
 * state is whether the checkbox group is expanded, and the radio clicks set it. The two private
 * row composables each merge their control and label into one accessibility node with a role, a
 * label and a spoken state.
 */
package quanetix.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content4.JohnLewisMoneyCheckboxChanged as FinancialServicesCheckboxChanged
import app.content4.RalteZoCheckboxChanged as LoyaltySchemeCheckboxChanged
import app.content4.AlratoAndPartnersCheckboxChanged as MainBrandCheckboxChanged
import app.content4.QuaneTixViewState
import app.content4.JohnLewisAndPartnersCheckboxChanged as PartnerBrandCheckboxChanged
import app.content4.PreferencesEventHandler
import app.content4.RetryClicked
import app.content4.ScreenLoaded
import app.content4.ViewEvent
import app.resources4.StringResourceIds
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.ThemeAccess
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton

@Composable
fun QuaneTixHeaderOptionsFooter(
    viewState: QuaneTixViewState,
    onAction: (ViewEvent<PreferencesEventHandler>) -> Unit,
    descriptionId: Int,
    showDetails: Boolean,
) {
    // Keyed on viewState, so a new state object that is not equal to the old one rebuilds this
    // holder and the flag tracks the current isNoContent.
    val isContentNoContent = remember(viewState) { derivedStateOf { viewState.isNoContent } }
    // Remembered with no key, so it starts false when this composable enters composition. It
    // changes only through the two radio clicks below and does not follow viewState.noToAll.
    val detailsVisible = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.testTag("quaneTixContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(descriptionId),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .testTag("quaneTixDescription"),
            color = ThemeAccess.colors.text,
            style = ThemeAccess.typography.body
        )

        // Both conditions must hold: with showDetails false the block stays hidden even when
        // isNoContent is true.
        AnimatedVisibility(
            visible = showDetails && isContentNoContent.isValueTrue(),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            StatusMessage(
                modifier = Modifier.padding(bottom = 16.dp),
            )
        }

        // Selecting this option collapses the checkbox group before dispatching RetryClicked; both
        // happen in the same click, so the next recomposition sees both.
        PreferenceRadioElement(
            modifier = Modifier.testTag("yesToAll"),
            selected = viewState.yesToAll,
            enabled = viewState.radiosEnabled,
            labelId = StringResourceIds.marketing_preferences_yes_option,
            onClick = {
                detailsVisible.setFlagState(false)
                onAction(RetryClicked)
            },
        )

        // Selecting this option expands the checkbox group and dispatches ScreenLoaded. The row's
        // selected look still comes from viewState.noToAll, not from the local flag.
        PreferenceRadioElement(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .testTag("noToAll"),
            selected = viewState.noToAll,
            enabled = viewState.radiosEnabled,
            labelId = StringResourceIds.marketing_preferences_no_option,
            onClick = {
                detailsVisible.setFlagState(true)
                onAction(ScreenLoaded)
            },
        )

        // Reading the flag here subscribes this composable to it, so a radio click re-runs the
        // animation without any change to viewState.
        AnimatedVisibility(
            visible = detailsVisible.isFlagSet(),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            Column(
                modifier = Modifier
                    .testTag("detailedPreferencesContainer"),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringResourceIds.marketing_preferences_custom_options_title),
                    color = ThemeAccess.colors.text,
                    style = ThemeAccess.typography.body,
                )

                // All four checkboxes share checkboxesEnabled. Each one sends its own event
                // carrying the requested new value, and the visible tick changes only once a new
                // viewState arrives.
                PreferenceCheckboxElement(
                    checked = viewState.groceryBrand,
                    enabled = viewState.checkboxesEnabled,
                    labelId = StringResourceIds.marketing_preferences_alrato,
                    onCheckedChange = { value: Boolean ->
                        onAction(MainBrandCheckboxChanged(value))
                    }
                )

                PreferenceCheckboxElement(
                    checked = viewState.loyaltyScheme,
                    enabled = viewState.checkboxesEnabled,
                    labelId = StringResourceIds.marketing_preferences_my_alrato_loyalty_scheme,
                    onCheckedChange = { value: Boolean ->
                        onAction(LoyaltySchemeCheckboxChanged(value))
                    }
                )

                PreferenceCheckboxElement(
                    checked = viewState.departmentStoreBrand,
                    enabled = viewState.checkboxesEnabled,
                    labelId = StringResourceIds.marketing_preferences_john_lewis,
                    onCheckedChange = { value: Boolean ->
                        onAction(PartnerBrandCheckboxChanged(value))
                    }
                )

                PreferenceCheckboxElement(
                    checked = viewState.financialServices,
                    enabled = viewState.checkboxesEnabled,
                    labelId = StringResourceIds.marketing_preferences_john_lewis_financial_services,
                    onCheckedChange = { value: Boolean ->
                        onAction(FinancialServicesCheckboxChanged(value))
                    }
                )

                Text(
                    text = stringResource(StringResourceIds.marketing_preferences_detailed_preferences_info),
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .testTag("detailedPreferencesInfo"),
                    color = ThemeAccess.colors.text,
                    style = ThemeAccess.typography.body,
                )
            }
        }
    }
}

/**
 * Draws one checkbox row whose whole area toggles it. It reports the inverse of the current
 * checked value rather than keeping any state of its own.
 */
@Composable
private fun PreferenceCheckboxElement(
    checked: Boolean,
    enabled: Boolean,
    labelId: Int,
    onCheckedChange: (Boolean) -> Unit,
) {
    val label = stringResource(labelId)
    // Picks the spoken state from the current value, e.g. checked = true reads the checked string
    // and checked = false reads not_checked.
    val checkedDescription = stringResource(if (checked) StringResourceIds.checked else StringResourceIds.not_checked)

    // clearAndSetSemantics replaces the semantics of the Checkbox and Text children, so
    // accessibility services see one node with the checkbox role, the label and the state instead
    // of three separate nodes.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                role = Role.Checkbox
                contentDescription = label
                stateDescription = checkedDescription
                testTag = "preferenceCheckbox"
            }.clickableWithoutRipple(enabled) { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            checked = checked,
            enabled = enabled,
            onCheckedChange = { onCheckedChange(!checked) }
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = label,
            color = ThemeAccess.colors.text,
            style = ThemeAccess.typography.body,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Radio counterpart of the checkbox row. The caller's modifier comes first in the chain, so its
 * padding and test tag sit outside the merged semantics and click area.
 */
@Composable
private fun PreferenceRadioElement(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    labelId: Int,
    onClick: () -> Unit,
) {
    val label = stringResource(labelId)
    // Uses the toggled and not_toggled strings, not the checkbox ones, for the spoken state.
    val checkedDescription = stringResource(if (selected) StringResourceIds.toggled else StringResourceIds.not_toggled)

    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                role = Role.RadioButton
                contentDescription = label
                stateDescription = checkedDescription
                testTag = "preferenceRadio"
            }.clickableWithoutRipple(enabled) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RadioButton(
            selected = selected,
            enabled = enabled,
            onClick = onClick
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = label,
            color = ThemeAccess.colors.text,
            style = ThemeAccess.typography.body,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Thin readers and writers over .value. A read during composition registers the caller for
 * recomposition when the value changes.
 */
private fun State<Boolean>.isValueTrue() = this.value
private fun MutableState<Boolean>.isFlagSet() = this.value
private fun MutableState<Boolean>.setFlagState(flag: Boolean) {
    this.value = flag
}
