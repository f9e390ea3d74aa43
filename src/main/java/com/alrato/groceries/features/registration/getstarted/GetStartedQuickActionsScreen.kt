/*
 * Builds a get-started screen: a scrollable list of tappable rows above a full-width button pinned
 * to the bottom, where each tap sends one fixed action object to the onEvent callback. The first
 * row uses ConstraintLayout to stack a bordered label, a title and a description beside a leading
 * icon and a trailing chevron. Every other row goes through QuickAction, a single Row of icon,
 * weighted title and chevron. Each row is followed by an inset divider, and the only state held
 * here is the list's scroll position.
 */
package com.alrato.groceries.features.registration.getstarted

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.alrato.groceries.R
import com.alrato.ui.buttons.AlratoSecondaryInvertedButton
import theme.HighlightColor as AccentColor
import theme.SurfaceColor as BackgroundColor
import theme.NavigationIconTint as ChevronColor
import theme.DividerColor
import theme.TextPrimary as PrimaryTextColor
import theme.AppTheme as AlratoThemeAccess
import getstarted.ui.GetStartedAction
import getstarted.ui.SignInAction as BookSlotAction
import getstarted.ui.ContinueAction
import getstarted.ui.DismissAction
import getstarted.ui.ForgotPasswordAction
import getstarted.ui.RegisterAction
import getstarted.ui.ResumeAction
import getstarted.ui.GuestAction
import getstarted.ui.StartAction
import androidx.compose.foundation.clickable
import app.ui.buttons.IconSize
import com.alrato.ui.utils.StringContent

/**
 * Renders the tall first row; the caller's Column stacks the ConstraintLayout and the Divider
 * below it, since both are emitted as siblings.
 */
@Composable
private fun BookSlotQuickAction(onClick: () -> Unit) {
    // Because clickable comes before padding, the 16dp and 24dp padded area is part of the tap
    // target.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        // Each of the five references is bound to exactly one child through constrainAs, and the
        // children refer to each other through them.
        val (icon, label, title, description, chevron) = createRefs()

        // Bordered label shown above the title
        Text(
            text = stringResource(id = R.string.get_started_book_slot_action_label),
            modifier = Modifier
                .border(1.dp, AccentColor, RectangleShape)
                .padding(horizontal = 5.dp, vertical = 4.dp)
                .constrainAs(label) {
                    // Aligning the label's start with the title's start places it over the text
                    // column, 30dp right of the icon, not over the icon.
                    top.linkTo(parent.top)
                    start.linkTo(title.start)
                },
            color = AccentColor,
            style = AlratoThemeAccess.typography.label
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_calendar_action),
            contentDescription = null,
            modifier = Modifier
                .testTag("bookSlotIcon")
                .size(24.dp, 24.dp)
                .constrainAs(icon) {
                    // The icon is aligned to the title's top, not the parent's, so it lines up
                    // with the first title line below the label.
                    top.linkTo(title.top)
                    start.linkTo(parent.start)
                },
            tint = PrimaryTextColor
        )

        Text(
            text = stringResource(id = R.string.get_started_book_slot_action_title),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(label.bottom, 6.dp)
                // The title spans from icon end plus 30dp to chevron start minus 30dp, and
                // fillToConstraints makes long text wrap inside that span instead of running under
                // the chevron.
                linkTo(
                    start = icon.end,
                    end = chevron.start,
                    startMargin = 30.dp,
                    endMargin = 30.dp,
                    bias = 0f
                )
                width = Dimension.fillToConstraints
            },
            color = PrimaryTextColor,
            style = AlratoThemeAccess.typography.body
        )

        Text(
            text = stringResource(id = R.string.get_started_book_slot_action_description),
            modifier = Modifier.constrainAs(description) {
                // Reusing the title's start and end gives the description exactly the same column
                // width as the title.
                top.linkTo(title.bottom, 8.dp)
                start.linkTo(title.start)
                end.linkTo(title.end)
                width = Dimension.fillToConstraints
            },
            color = PrimaryTextColor,
            style = AlratoThemeAccess.typography.caption
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_next_nav_icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(chevron) {
                // Linking both top and bottom to the parent centres the chevron vertically across
                // the whole stacked block.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            tint = ChevronColor
        )
    }
    // The divider lies outside the clickable area and is inset 16dp to match the row's horizontal
    // padding.
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = DividerColor
    )
}

/**
 * Hosts all rows and the bottom button, and maps each tap to a single GetStartedAction passed to
 * onEvent.
 */
@Composable
fun GetStartedQuickActionsScreen(onEvent: (GetStartedAction) -> Unit) {
    // Reported once when the screen enters composition
    LaunchedEffect(Unit) {
        // With the Unit key this effect does not rerun on recomposition, only when the screen
        // leaves and re-enters composition.
        onEvent(DismissAction)
    }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(BackgroundColor)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {

        // weight(1f) gives this column all the height the button does not use, and verticalScroll
        // is applied after it so the rows scroll within that weighted viewport.
        Column(modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .padding(bottom = 24.dp)
            .verticalScroll(rememberScrollState())) {

            // The trailing lambda is the row's onClick, and it sends the action imported under the
            // BookSlotAction alias.
            BookSlotQuickAction {
                onEvent(BookSlotAction)
            }

            // Rows appear top to bottom in call order, and each one sends only the action named in
            // its own lambda.
            QuickAction(
                title = R.string.get_started_offers_action_title,
                icon = GetStartedQuickActionsComposables.viewOffersIcon,
                onClick = {
                    onEvent(GuestAction)
                }
            )


            QuickAction(
                title = R.string.get_started_browse_action_title,
                icon = GetStartedQuickActionsComposables.browseCategoriesIcon,
                onClick = {
                    onEvent(RegisterAction)
                }
            )

            QuickAction(
                title = R.string.get_started_shopping_list_action_title,
                icon = GetStartedQuickActionsComposables.shoppingListIcon,
                onClick = {
                    onEvent(ResumeAction)
                }
            )

            // This icon is built inline with the chevron drawable and no tint argument, so it uses
            // Icon's default content-colour tint, not ChevronColor.
            QuickAction(
                title = R.string.get_started_my_alrato_action_title,
                icon = {
                    Icon(
                    painterResource(id = R.drawable.ic_next_nav_icon),
                    contentDescription = null
                )
                },
                onClick = {
                    onEvent(ForgotPasswordAction)
                })

            QuickAction(
                title = R.string.get_started_spg_action_title,
                icon = GetStartedQuickActionsComposables.caldeTiaIcon,
                onClick = {
                    onEvent(ContinueAction)
                }
            )

        }
        // Because the button sits outside the scrolling column, it stays visible at the bottom
        // however far the list is scrolled.
        AlratoSecondaryInvertedButton(
            StringContent.Resources(R.string.get_started_skip_start_exploring_button_text),
            IconSize.Large(),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            onClick = { onEvent(StartAction) }
        )

    }
}

/**
 * Shared one-line row layout; modifier is applied before fillMaxWidth and clickable, so anything a
 * caller passes wraps outside the tap area.
 */
@Composable
private fun QuickAction(
    @StringRes title: Int,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // As in the first row, padding after clickable keeps the padded margin tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // weight(1f) makes the title absorb all width between icon and chevron, which pushes the
        // chevron to the row's end; its 30dp padding matches the first row's title margins.
        Text(
            stringResource(id = title),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 30.dp),
            color = PrimaryTextColor,
            style = AlratoThemeAccess.typography.subheading
        )
        // The chevron has a null contentDescription, so accessibility services read only the title
        // text.
        Icon(
            painter = painterResource(id = R.drawable.ic_next_nav_icon),
            contentDescription = null,
            tint = ChevronColor
        )
    }
    // Like the first row's divider, it is emitted after the Row and stays outside the clickable
    // region.
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = DividerColor
    )
}
