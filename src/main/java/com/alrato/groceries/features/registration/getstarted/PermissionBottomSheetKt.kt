/*
 * Builds BottomSheetConfig values for location-permission prompts. The two internal builders
 * differ only in the title, description and action-label string resources they hand to
 * createBottomSheet. createBottomSheet wraps those resources in an alert with one custom action
 * and a dismiss action. Three callbacks stay separate: closing the sheet, pressing the custom
 * action and pressing dismiss.
 */
package com.alrato.groceries.features.registration.getstarted

import actionsheet.showAlertContent
import actionsheet.SheetAction
import app.bottomsheet.BottomSheetConfig
import app.persistent.persistentSetOf
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * These are the texts for the permission-denied case; the action label asks the user to enable
 * location permissions.
 */
internal fun getPermissionRequiredBottomSheet(
    onEnableActionClicked: () -> Unit,
    onDismissActionClicked: () -> Unit,
    onDismissBottomSheetClicked: () -> Unit,
): BottomSheetConfig = createBottomSheet(
    titleRes = R.string.in_store_onboarding_bottom_sheet_permission_denied_title,
    descriptionRes = R.string.in_store_onboarding_bottom_sheet_permission_denied_description,
    actionLabelRes = R.string.action_enable_location_permissions,
    onActionClicked = onEnableActionClicked,
    onDismissActionClicked = onDismissActionClicked,
    onDismissBottomSheetClicked = onDismissBottomSheetClicked,
)

/**
 * These are the texts for when only coarse location is granted; the action asks for precise
 * location.
 */
internal fun getCoarsePermissionGrantedBottomSheet(
    onEnableActionClicked: () -> Unit,
    onDismissActionClicked: () -> Unit,
    onDismissBottomSheetClicked: () -> Unit,
): BottomSheetConfig = createBottomSheet(
    titleRes = R.string.in_store_onboarding_bottom_sheet_coarse_permission_granted_title,
    descriptionRes = R.string.in_store_onboarding_bottom_sheet_coarse_permission_granted_description,
    actionLabelRes = R.string.action_enable_precise_location_permission,
    onActionClicked = onEnableActionClicked,
    onDismissActionClicked = onDismissActionClicked,
    onDismissBottomSheetClicked = onDismissBottomSheetClicked,
)

/**
 * isVisible is fixed to true, so every config built here shows the sheet. onActionClick tests
 * identity with ===, so only the DismissAction object reaches onDismissActionClicked, and any
 * other action is ignored there. The content lambda's parameter is unused.
 */
private fun createBottomSheet(
    titleRes: Int,
    descriptionRes: Int,
    actionLabelRes: Int,
    onActionClicked: () -> Unit,
    onDismissActionClicked: () -> Unit,
    onDismissBottomSheetClicked: () -> Unit,
): BottomSheetConfig = BottomSheetConfig(
    isVisible = true,
    onClose = { onDismissBottomSheetClicked() },
    content = { _ ->
        // The first action's listener is called by the sheet itself; the dismiss action is
        // answered through onActionClick.
        showAlertContent(
            title = StringContent.Resources(titleRes),
            subtitle = StringContent.Resources(descriptionRes),
            actions = persistentSetOf(
                SheetAction.Custom(actionLabelRes, onActionClicked),
                SheetAction.Companion.DismissAction,
            ),
            onActionClick = { action -> if (action === SheetAction.Companion.DismissAction) onDismissActionClicked() },
        )
    },
)
