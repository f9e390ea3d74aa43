/*
 * Renders a full-screen seasonal prompt that offers to book a slot, with its look chosen by a
 * SeasonalTheme. One ConstraintLayout holds a close icon, a centred block with an optional
 * illustration, a heading and a subheading, and a pair of buttons at the bottom. The private
 * helpers below look up every colour, text style, illustration, size and gap from the theme, so a
 * new theme value must be handled in each of them. The close icon and the secondary button both
 * call onDismissClick, and the primary button calls onBookSlotClick.
 */
package app.nortabex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.banner.SeasonalTheme
import app.typography.ThemeAccess
import app.typography.baseColour
import app.typography.christmasBackgroundColour
import app.typography.christmasHeadingColour
import app.typography.defaultBackgroundColour
import app.typography.easterCloseIconColour
import app.typography.easterHeadingColour
import app.typography.easterSubheadingColour
import app.datetime.toUpperCaseUk
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import com.alrato.groceries.R

/**
 * Shows subHeading as given, and shows heading as given too except under EASTER, where
 * getHeadingText upper-cases it.
 */
@Composable
fun NortaBexScreen(
    heading: String,
    subHeading: String,
    theme: SeasonalTheme,
    onBookSlotClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Background comes before padding in the chain, so the colour fills the whole screen while the
    // content is inset by 16 dp on the top and sides and 40 dp at the bottom.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(getBackgroundColour(theme))
            .padding(start = 16.dp, top = 16.dp, bottom = 40.dp, end = 16.dp)
    ) {
        // The content column links to both of the other references, so all three are created
        // together here before any constrainAs uses them.
        val (closeButtonRef, contentRef, buttonsRef) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.ic_close_grey),
            contentDescription = stringResource(id = R.string.close),
            tint = getCloseIconColour(theme),
            modifier = Modifier
                .defaultMinSize(minWidth = 16.dp)
                .constrainAs(closeButtonRef) {
                    // Pins the close icon to the top-start corner of the padded area.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false)
                ) {
                    // The tap target is the icon's own size, at least 16 dp wide. The unbounded
                    // ripple may draw beyond those bounds.
                    onDismissClick()
                }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    // The column links top and bottom but sets no height of its own, so the layout
                    // centres it vertically in the gap between the close icon and the buttons.
                    top.linkTo(closeButtonRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(buttonsRef.top)
                },
            verticalArrangement = Arrangement.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // For DEFAULT, getIcon returns null and no Image is drawn. The null content
                // description marks the illustration as decorative.
                getIcon(theme)?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .defaultMinSize(minWidth = 40.dp, minHeight = getIconHeight(theme))
                    )
                }

                // This spacer is added even when there is no illustration, so getIconSpacing still
                // puts a gap above the heading.
                Spacer(
                    modifier = Modifier.height(getIconSpacing(theme))
                )

                Text(
                    text = getHeadingText(heading, theme),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = getHeadingStyle(theme),
                    color = getHeadingColour(theme),
                    textAlign = TextAlign.Center
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                // The subheading text is used as given. Only its colour and style change with the
                // theme.
                Text(
                    text = subHeading,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = getSubheadingColour(theme),
                    style = getSubheadingStyle(theme),
                    textAlign = TextAlign.Center
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonsRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Only the bottom is linked vertically, so the buttons sit 40 dp above the
                    // screen's bottom edge because of the outer padding.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            PrimaryButton(
                text = R.string.book_slot_prompt_confirm,
                heightConstraint = IconSize.Large(),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onBookSlotClick()
                })

            Spacer(
                modifier = Modifier.height(24.dp)
            )

            // Uses the same callback as the close icon, so both ways of dismissing behave the
            // same.
            SecondaryButton(
                text = R.string.book_slot_prompt_dismiss,
                heightConstraint = IconSize.Large(),
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onDismissClick()
                })
        }
    }
}

/**
 * Under EASTER the background is baseColour, which CHRISTMAS and DEFAULT use for the close icon
 * and the subheading instead.
 */
private fun getBackgroundColour(theme: SeasonalTheme): Color = when (theme) {
    SeasonalTheme.CHRISTMAS -> christmasBackgroundColour
    SeasonalTheme.DEFAULT -> defaultBackgroundColour
    SeasonalTheme.EASTER -> baseColour
}

private fun getCloseIconColour(theme: SeasonalTheme): Color = when (theme) {
    SeasonalTheme.CHRISTMAS, SeasonalTheme.DEFAULT -> baseColour
    SeasonalTheme.EASTER -> easterCloseIconColour
}

private fun getHeadingColour(theme: SeasonalTheme): Color = when (theme) {
    SeasonalTheme.CHRISTMAS -> christmasHeadingColour
    SeasonalTheme.DEFAULT -> baseColour
    SeasonalTheme.EASTER -> easterHeadingColour
}

/**
 * The else branch catches only EASTER, because the exhaustive whens nearby show that CHRISTMAS,
 * DEFAULT and EASTER are the only values.
 */
@Composable
private fun getHeadingStyle(theme: SeasonalTheme): TextStyle = when (theme) {
    SeasonalTheme.CHRISTMAS -> {
        ThemeAccess.typography.christmasHeading
    }

    SeasonalTheme.DEFAULT -> {
        ThemeAccess.typography.defaultHeading
    }

    else -> {
        ThemeAccess.typography.easterHeading
    }
}

private fun getHeadingText(heading: String, theme: SeasonalTheme): String = when (theme) {
    SeasonalTheme.CHRISTMAS, SeasonalTheme.DEFAULT -> {
        heading
    }

    SeasonalTheme.EASTER -> {
        heading.toUpperCaseUk()
    }
}

// Drawable resource of the seasonal illustration, if the theme has one
private fun getIcon(theme: SeasonalTheme): Int? = when (theme) {
    // These literals go straight to painterResource as drawable ids, so each one must resolve to a
    // drawable in the built resources.
    SeasonalTheme.CHRISTMAS -> 2131231257
    SeasonalTheme.DEFAULT -> null
    SeasonalTheme.EASTER -> 2131231414
}

/**
 * Only EASTER gets 63 dp. The 24 dp branch also covers DEFAULT, but DEFAULT draws no illustration,
 * so in effect it sizes only the CHRISTMAS image.
 */
private fun getIconHeight(theme: SeasonalTheme): Dp = when (theme) {
    SeasonalTheme.EASTER -> 63.dp
    else -> 24.dp
}

/**
 * Gives 8 dp when theme.isChristmas is true and 16 dp otherwise. The result is converted to Dp
 * after the branch is chosen.
 */
private fun getIconSpacing(theme: SeasonalTheme): Dp = (if (theme.isChristmas) 8 else 16).dp

private fun getSubheadingColour(theme: SeasonalTheme): Color = when (theme) {
    SeasonalTheme.CHRISTMAS, SeasonalTheme.DEFAULT -> baseColour
    SeasonalTheme.EASTER -> easterSubheadingColour
}

/**
 * Composable because it reads ThemeAccess.typography. CHRISTMAS and DEFAULT share the plain
 * subheading style.
 */
@Composable
private fun getSubheadingStyle(theme: SeasonalTheme): TextStyle = when (theme) {
    SeasonalTheme.CHRISTMAS, SeasonalTheme.DEFAULT -> {
        ThemeAccess.typography.subheading
    }

    SeasonalTheme.EASTER -> {
        ThemeAccess.typography.easterSubheading
    }
}
