/*
 * Provides Compose pieces for a voucher card: a select-by date line, a colored badge, a row that
 * pairs an optional badge with an expiry label, and a title and description block. Badge colors
 * come from two parallel `when` expressions over UiBadge, so a badge variant's background and text
 * colors must be edited together. VoucherBadgeRow places VoucherBadge and the expiry row in one
 * packed ConstraintLayout chain. SelectabilityInfo and VoucherInfo clear their children's
 * semantics, so accessibility services read none of the text inside them. Colors and text styles
 * come from AppTheme, except that VoucherBadgeRow's textColor can be passed in.
 */
package app.voucher.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.alrato.loyalty.shared.presentation.model.UiBadge
import products.ProductInfo
import resources.R
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.bindingadapters.TestSemanticsProperties.testColor
import theme.AppTheme

@Composable
fun SelectabilityInfo(
    selectByDate: String,
) {
    Row(
        // Children are excluded from the semantics tree
        modifier = Modifier.clearAndSetSemantics { }.padding(top = 16.dp),
    ) {
        // The icon is decorative, so it has no content description. The parent's cleared semantics
        // would drop it anyway.
        Icon(painter = painterResource(DrawableResources.ic_available_vouchers_calendar), contentDescription = null, tint = AppTheme.colors.bodyText)

        Spacer(Modifier.width(8.dp))

        // The styled string gives the label and the date different typography within a single
        // Text, so both wrap as one paragraph.
        Text(
            text = buildFormattedSelectByDate(selectByDate),
            color = AppTheme.colors.bodyText
        )
    }
}


@Composable
private fun buildFormattedSelectByDate(selectByDate: String): AnnotatedString {
    // The label and the date are appended under separate span styles. For a date value d, the text
    // reads as the localized select-by label, one space, then d.
    return buildAnnotatedString {
        withStyle(AppTheme.typography.selectByLabel.toSpanStyle()) {
            // The separating space is part of the label span, so the date never runs directly into
            // the label.
            append("${stringResource(StringIds.ipick_select_by)} ")
        }

        withStyle(AppTheme.typography.selectByValue.toSpanStyle()) {
            append(selectByDate)
        }
    }
}

@Composable
fun VoucherBadge(
    badge: UiBadge,
    modifier: Modifier = Modifier,
) {
    // The badge variant chooses the background here and the text color in the Text below.
    val badgeColor = getBadgeBackgroundColor(badge)

    Box(
        modifier = modifier
            .background(color = badgeColor)
            .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 1.dp),
    ) {
        // Text is limited to one line with ellipsis. Long labels are cut short, so the badge
        // height stays the same.
        Text(
            text = stringResource(badge.badgeLabel),
            modifier = Modifier.testTag("voucherBadge"),
            color = getBadgeTextColor(badge),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.smallLabel,
        )
    }
}

/**
 * This `when` has no else branch, so it compiles only while its four branches cover every UiBadge
 * case. A new variant needs a branch here and in getBadgeTextColor.
 */
@Composable
private fun getBadgeBackgroundColor(badge: UiBadge): Color =
    when (badge) {
        is UiBadge.Sponsored -> AppTheme.colors.badgeBackground
        is UiBadge.OnlineOnly -> AppTheme.colors.onlineOnlyBadgeBackground
        is UiBadge.Selected -> AppTheme.colors.selectedBadgeBackground
        is UiBadge.Reward -> AppTheme.colors.rewardBadgeBackground
    }

@Composable
private fun getBadgeTextColor(badge: UiBadge): Color =
    when (badge) {
        is UiBadge.Sponsored -> AppTheme.colors.badgeText
        is UiBadge.OnlineOnly -> AppTheme.colors.bodyText
        is UiBadge.Selected -> AppTheme.colors.selectedBadgeText
        is UiBadge.Reward -> AppTheme.colors.rewardBadgeText
    }

@Composable
fun VoucherBadgeRow(
    validityText: String,
    modifier: Modifier = Modifier,
    textColor: Color = AppTheme.colors.badgeText,
    badge: UiBadge? = null,
) {
    ConstraintLayout(
        modifier = modifier.testTag("voucherBadgeRow"),
    ) {
        // badgeRef is created even when no badge is shown, because the row's start constraint
        // refers to it.
        val (badgeRef, rowRef) = createRefs()
        // Badge and expiry row sit side by side in one horizontal chain
        createHorizontalChain(badgeRef, rowRef, chainStyle = ChainStyle.Packed)

        // With a null badge, no VoucherBadge is composed and only the expiry row is laid out.
        badge?.let {
            VoucherBadge(
                badge = it,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .constrainAs(badgeRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(rowRef.start)
                        // preferredWrapContent lets the badge shrink below its natural width when
                        // space is short. Together with the ellipsis, a long label is cut rather
                        // than pushing the expiry row out.
                        width = Dimension.preferredWrapContent
                    }
            )
        }

        Row(
            modifier = Modifier
                .background(color = AppTheme.colors.badgeBackground)
                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 1.dp)
                .constrainAs(rowRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    start.linkTo(badgeRef.end)
                    // wrapContent keeps the expiry row at its full natural width, so the badge
                    // gives up space first.
                    width = Dimension.wrapContent
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(DrawableResources.voucher_expiry_icon),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics {
                        testTag = "voucherExpiryIcon"
                        testColor = textColor
                    },
                tint = textColor,
                contentDescription = null,
            )

            // The gap keeps the icon and the validity text apart at a fixed width.
            Spacer(
                modifier = Modifier.width(5.dp)
            )

            Text(
                text = validityText,
                modifier =
                    Modifier
                        .semantics {
                            testTag = "voucherExpiryLabel"
                            testColor = textColor
                        },
                color = textColor,
                style = AppTheme.typography.smallLabel
            )
        }
    }
}

@Composable
fun VoucherInfo(
    title: String,
    description: String,
    subtitle: String?,
) {
    Column(
        // Children are excluded from the semantics tree
        modifier = Modifier.clearAndSetSemantics { },
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = title,
            color = AppTheme.colors.titleText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title
        )

        // A blank description, such as whitespace only, shows just the title with no spacer
        // beneath it.
        if (description.isBlank().not()) {
            Spacer(Modifier.height(8.dp))

            // Without a subtitle, the description takes exactly two lines, because minLines equals
            // maxLines. Short descriptions therefore keep the block the same height as long ones.
            if (subtitle == null) {
                Text(
                    text = description,
                    color = AppTheme.colors.bodyText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = AppTheme.typography.body.copy(
                        lineHeight = 24.sp
                    )
                )
            } else {
                // With a subtitle, ProductInfo gets the description as its title, in place of the
                // plain two-line text.
                ProductInfo(
                    itemTitle = description,
                    subtitle = subtitle,
                )
            }
        }
    }
}
