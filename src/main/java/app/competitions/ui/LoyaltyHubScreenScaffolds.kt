/*
 * Builds the page shells for the loyalty hub: one with a greeting and a tappable membership-number
 * header above the supplied body, and one with only the body. Both wrap their content in a Surface
 * padded by the caller's insets and hand it to LoyaltyScreenContainer. That container owns the
 * background and the optional vertical scroll, which is driven by the ScrollState the caller
 * passes in.
 */
package app.competitions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.snackbar.helpers.clickableWithoutRipple
import theme.AppTheme
import app.typography.ColorTokens

/**
 * The header and the body share one Column, so when scrolling is enabled the header scrolls away
 * with the body rather than staying pinned.
 */
@Composable
fun LoyaltyPplScaffold(
    paddingValues: PaddingValues,
    memberName: String,
    membershipNumber: String,
    disableScroll: Boolean,
    scrollState: ScrollState,
    onMembershipNumberClick: () -> Unit,
    body: @Composable () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        LoyaltyScreenContainer(disableScroll = disableScroll, scrollState = scrollState) {
            Header(memberName, membershipNumber, onMembershipNumberClick)
            Spacer(modifier = Modifier.height(28.dp))
            body()
        }
    }
}

@Composable
private fun Header(memberName: String, membershipNumber: String, onMembershipNumberClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(
                top = 28.dp,
                start = 16.dp,
                end = 16.dp
            ).testTag("greetingText"),
            text = stringResource(StringIds.hub_salutation, memberName),
            color = ColorTokens.colorCLower,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 1,
            style = AppTheme.typography.bodyLarge
        )

        // The whole row (card icon, number and copy icon) is one click target with an
        // accessibility label and no ripple; both images have null content descriptions, so the
        // row reads as a single action.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clickableWithoutRipple(
                    onClick = onMembershipNumberClick,
                    label = stringResource(StringIds.acc_membership_number_copy_click_label)
                )
                .testTag("membershipNumberContainer"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(DrawableResources.ic_my_alrato_card),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                modifier = Modifier.testTag("membershipNumberText"),
                text = membershipNumber,
                color = ColorTokens.colorCLower,
                style = AppTheme.typography.titleSmall
            )

            Spacer(modifier = Modifier.width(6.dp))

            Image(painter = painterResource(DrawableResources.ic_copy), contentDescription = null)
        }
    }
}

/**
 * When disableScroll is true, scrollState is ignored and the Column does not scroll.
 */
@Composable
fun LoyaltyScreenContainer(
    disableScroll: Boolean,
    scrollState: ScrollState,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.colorZLower)
            .then(if (!disableScroll) Modifier.verticalScroll(scrollState) else Modifier)
            .testTag("hubContainer"),
        verticalArrangement = Arrangement.Top
    ) {
        content()
    }
}

/**
 * The same shell without the header: body is passed straight in as the container content, so no
 * greeting, membership row or top spacer appears.
 */
@Composable
fun LoyaltyStandaloneScaffold(
    paddingValues: PaddingValues,
    disableScroll: Boolean,
    scrollState: ScrollState,
    body: @Composable () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        LoyaltyScreenContainer(disableScroll = disableScroll, scrollState = scrollState, content = body)
    }
}
