/*
 * Draws a full-width clickable banner from constraints: a fixed title, an optional caption and a
 * trailing chevron, with a leading pencil icon except on small screens. The small-screen check
 * drives the icon, the text column's start padding and its anchors together. The whole banner
 * passes taps to onClick, and each child has a test tag.
 */
package app.solvevan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.snackbar.helpers.clickableWithoutRipple as customClickable
import app.snackbar.helpers.isSmallScreen
import strings.toDisplayText
import theme.AmendBannerAccent
import theme.AmendBannerBackground
import theme.AmendBannerContent
import theme.AppTheme

@Composable
internal fun MelbeLioBanner(text: StringContent?, onClick: kotlin.Function0<kotlin.Unit>): kotlin.Unit {
    // Background and click handler sit before padding, so both cover the 16dp inset as well as the
    // content.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(AmendBannerBackground)
            .customClickable(onClick = onClick)
            .padding(16.dp),
    ) {
        // The icon reference is created on every screen size, but only constrained when the icon
        // is drawn.
        val (icon, content, expand) = createRefs()
        // Read once so the icon, padding and both content anchors all agree on one value.
        val smallScreen = LocalConfiguration.current.isSmallScreen()

        // The pencil icon is left out on small screens; the text then starts at the parent's edge.
        if (!smallScreen) {
            Icon(
                painter = painterResource(R.drawable.ic_pencil),
                contentDescription = null,
                modifier = Modifier
                    .testTag("amendBannerIcon")
                    .widthIn(min = 20.dp)
                    .constrainAs(icon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                tint = AmendBannerAccent,
            )
        }

        Column(
            modifier = Modifier
                .padding(start = (if (smallScreen) 0 else 16).dp, end = 16.dp)
                .constrainAs(content) {
                    top.linkTo(if (smallScreen) parent.top else icon.top)
                    start.linkTo(if (smallScreen) parent.start else icon.end)
                    end.linkTo(expand.start)
                    // The column takes exactly the width between its start anchor and the chevron,
                    // so long text wraps instead of running under it.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
        ) {
            Text(
                text = stringResource(R.string.orders_amending).toDisplayText(),
                modifier = Modifier.testTag("amendBannerTitle"),
                color = AmendBannerContent,
                style = AppTheme.typography.bodySmall,
            )
            // The caption resolves against the current context's resources, falling back to an
            // empty string.
            Text(
                text = text?.resolve(LocalContext.current.resources) ?: "",
                modifier = Modifier.testTag("amendBannerText"),
                color = AmendBannerContent,
                style = AppTheme.typography.bodySmall,
            )
        }

        Icon(
            painter = painterResource(R.drawable.ic_chevron_down_slim),
            contentDescription = null,
            modifier = Modifier
                .testTag("amendBannerExpand")
                .widthIn(min = 12.dp)
                .constrainAs(expand) {
                    // The chevron lines up with the top of the text column rather than the
                    // banner's top.
                    top.linkTo(content.top)
                    end.linkTo(parent.end)
                },
            tint = AmendBannerContent,
        )
    }
}
