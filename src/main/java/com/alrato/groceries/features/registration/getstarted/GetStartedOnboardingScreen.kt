/*
 * A composable that shows a centred title, description and button. As soon as it enters
 * composition, it reports page 0 through onAction. The button calls navigateToQuickActionsScreen
 * directly and sends nothing through onAction.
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
import getstarted.ui.GetStartedAction
import getstarted.ui.GoToPageAction
import theme.AppTheme

/**
 * The get started introduction: reports its page as shown, and its button leads on to the quick
 * actions.
 */
@Composable
fun GetStartedOnboardingScreen(
    navigateToQuickActionsScreen: () -> Unit,
    onAction: (GetStartedAction) -> Unit,
) {
    // LaunchedEffect(Unit) runs once each time the screen enters composition, not on
    // recomposition, so page 0 is reported once per visit.
    LaunchedEffect(Unit) { onAction(GoToPageAction(0)) }
    // The padded column fills the screen and centres its children vertically, with 16dp and 24dp
    // spacers between them.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            stringResource(R.string.get_started_onboarding_title),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headingMedium,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.get_started_onboarding_description),
            Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(24.dp))
        // The click goes straight to the navigation lambda and is not reported as a
        // GetStartedAction.
        PrimaryButtonRes(
            R.string.get_started_onboarding_next_button,
            Modifier.fillMaxWidth(),
            onClick = navigateToQuickActionsScreen,
        )
    }
}
