/*
 * A composable whose layout matches the get started screen: centred title and description, then
 * two full-width buttons. On entering composition, it passes a dimension resource id to
 * updateToolbarElevation. The primary button calls onRetryClick. The secondary one sends
 * GetStartedAction.BackAction through onEvent. Unlike the get started screen, it reports no page
 * index.
 */
package com.alrato.groceries.features.registration.getstarted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import getstarted.ui.GetStartedAction

/**
 * The in-store introduction: asks for location access (onRetryClick) or leaves (BackAction). It
 * sets the toolbar to no elevation when shown.
 */
@Composable
fun InStoreOnboardingScreen(
    onRetryClick: () -> Unit,
    onEvent: (GetStartedAction) -> Unit,
    updateToolbarElevation: (Int) -> Unit,
) {
    // The callback receives the resource id R.dimen.default_toolbar_no_elevation, not a pixel
    // value, so the caller has to resolve it. It runs once per entry into composition.
    LaunchedEffect(Unit) { updateToolbarElevation(R.dimen.default_toolbar_no_elevation) }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            stringResource(R.string.in_store_onboarding_title),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = theme.AppTheme.typography.headingMedium,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.in_store_onboarding_description),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = theme.AppTheme.typography.body,
        )
        Spacer(Modifier.height(24.dp))
        // The enable-location button reuses the onRetryClick callback.
        PrimaryButtonRes(
            R.string.in_store_onboarding_enable_location_button,
            Modifier.fillMaxWidth(),
            onClick = onRetryClick,
        )
        Spacer(Modifier.height(16.dp))
        // Not now goes through onEvent as BackAction instead of having its own lambda.
        SecondaryButtonRes(
            R.string.in_store_onboarding_not_now_button,
            Modifier.fillMaxWidth(),
            onClick = { onEvent(GetStartedAction.BackAction) },
        )
    }
}
