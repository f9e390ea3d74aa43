/*
 * Shows a settings screen with one card whose switch reflects whether fine location permission is
 * granted, and runs the permission flow from that switch. Turning the switch on asks the system
 * for fine and coarse location. A fine grant sets the local flag; a refusal goes to
 * showLocationSheetIfNeeded, which may put a sheet into the shared bottomSheetConfig state.
 * Turning the switch off replaces that state with a sheet from disableLocationServicesSheet. The
 * flag is re-read from the system on every ON_START, so a permission changed outside the app shows
 * when the user returns.
 */
package com.alrato.groceries.features.instore

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alrato.groceries.R
import app.bottomsheet.BottomSheetConfig
import app.caldetia.instore.InStoreNavigation
import app.typography.AlratoThemeAccess
import app.extensions2.activity
import actionsheet.BottomSheet
import ui.shared.Toolbar
import ui.switches.Switch
import ui.switches.SwitchColors
import com.alrato.ui.utils.StringContent
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManageInStoreModeScreen(onScreenEvent: (InStoreNavigation) -> Unit) {
    val context = LocalContext.current
    // Decides which sheet is shown. The permission callback, the switch, BackHandler and the
    // sheet's own updates all write to it.
    var bottomSheetConfig by remember { mutableStateOf(BottomSheetConfig()) }
    // Holds the permission state, not what the user chose. Switching on never sets it directly;
    // only a fine grant in the callback or the ON_START check makes it true, so a refused request
    // leaves the switch off.
    var allowLocation by remember { mutableStateOf(false) }

    val multiplePermissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val finePermissionGranted: Boolean? = permissions[Manifest.permission.ACCESS_FINE_LOCATION]

        when {
            // Both null and false fall through to the else branch.
            finePermissionGranted != null && finePermissionGranted -> allowLocation = true

            else ->
                showLocationSheetIfNeeded(
                    context.activity,
                    onOpenSettings = { onScreenEvent(InStoreNavigation.NavigateHome) },
                    onShowBottomSheet = { sheetPref -> bottomSheetConfig = sheetPref }
                )
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        // Runs on each start of the lifecycle, including the first one and each return from system
        // settings. It overwrites whatever the permission callback set last.
        allowLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // The sheet is in composition only while visible, so hiding it removes it entirely.
    if (bottomSheetConfig.isVisible) {
        BottomSheet(
            contentState = bottomSheetConfig,
            onBottomSheetContentUpdated = { bottomSheetConfig = it }
        )
    }

    // Back closes an open sheet first, otherwise leaves the screen.
    BackHandler {
        if (bottomSheetConfig.isVisible) {
            // Replaces the config with a fresh hidden one and drops the previous sheet content.
            bottomSheetConfig = BottomSheetConfig(isVisible = false)
        } else {
            onScreenEvent(InStoreNavigation.NavigateBack)
        }
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.in_store_header_title),
                navigationIconRes = R.drawable.ic_arrow_back,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = { onScreenEvent(InStoreNavigation.NavigateBack) },
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation
            )
        },
        containerColor = AlratoThemeAccess.alratoColors.surface
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.manage_in_store_mode_header),
                modifier = Modifier.testTag("manageInStoreModeDescription"),
                color = AlratoThemeAccess.alratoColors.onSurface,
                style = AlratoThemeAccess.alratoTypography.bodyMedium
            )
            Spacer(modifier = Modifier.height(10.dp))

            // The switch reports the value it was asked to take. Its checked state stays bound to
            // allowLocation, so it only moves when that state changes.
            AllowLocationCard(
                enabled = allowLocation,
                onCheckedChange = { isChecked ->
                    when {
                        // Both precise and approximate location are requested, but the callback
                        // decides using the fine entry alone.
                        isChecked ->
                            multiplePermissionsLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                ),
                            )

                        else -> bottomSheetConfig = disableLocationServicesSheet {
                            onScreenEvent(InStoreNavigation.NavigateHome)
                        }
                    }
                }
            )
        }
    }
}

@Composable
private fun AllowLocationCard(
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val alratoColors = AlratoThemeAccess.alratoColors
    Card(
        shape = RectangleShape,
        colors =
            CardDefaults.cardColors(
                containerColor = alratoColors.surface,
                contentColor = AlratoThemeAccess.alratoColors.onSurface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .semantics { isTraversalGroup = true }
            ) {
                Text(
                    text = stringResource(id = R.string.manage_in_store_mode_location_title),
                    style = AlratoThemeAccess.alratoTypography.titleMedium,
                    modifier = Modifier.testTag("manageInStoreModeCardTitle")
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(id = R.string.manage_in_store_mode_location_description),
                    style = AlratoThemeAccess.alratoTypography.bodySmall,
                    modifier = Modifier.testTag("manageInStoreModeCardDescription")
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Switch(
                checked = enabled,
                style = SwitchColors.DefaultSwitchColors(),
                modifier = Modifier.testTag("manageInStoreModeSwitch"),
                onCheckedChange = { onCheckedChange(it) }
            )
        }
    }
}

/**
 * Called only after the fine permission was not granted. It either shows the settings sheet or
 * does nothing.
 */
private fun showLocationSheetIfNeeded(
    context: Activity,
    onOpenSettings: () -> Unit,
    onShowBottomSheet: (BottomSheetConfig) -> Unit
) {
    // After a denial, the platform returns true when a rationale should be shown. It returns false
    // when the system will not show the request dialog again, which is the case this function
    // handles with the settings sheet.
    val showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // The settings sheet is only offered when no rationale is due.
    if (showRequestPermissionRationale) return

    // The onOpenSettings callback is passed into the sheet builder unchanged; the caller wires it
    // to a NavigateHome event.
    onShowBottomSheet(allowLocationServicesSheet(onOpenSettings))
}
