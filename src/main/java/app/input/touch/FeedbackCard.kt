/*
 * Draws a full-width tappable card with an icon, a title and a two-part description, in either a
 * dark or a light color set taken from FeedbackCardColors. The two public entry points differ only
 * in that color set and pass everything else to the private FeedbackCard. FeedbackCard owns the
 * press state and the pointer handling, then hands layout to CardContent, which builds its
 * description text through buildCardDescription. A press moves a transition between PRESSED and
 * RELEASED that shrinks the card and raises its elevation, and a completed tap calls onClick only
 * while the card is enabled. Test semantics expose tags, the icon's drawable id and the text
 * color.
 */
package app.input.touch

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import resources.R
import app.bindingadapters.TestSemanticsProperties as TestSemantics
import theme.AppTheme

@Composable
fun FeedbackCardDark(
    @StringRes title: Int,
    @StringRes leadingText: Int,
    @StringRes trailingText: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Only the color set differs between this entry point and FeedbackCardLight.
    val colors = FeedbackCardColors.Dark()
    FeedbackCard(
        titleRes = title,
        leadingRes = leadingText,
        trailingRes = trailingText,
        backgroundColor = colors.backgroundColor,
        textColor = colors.textColor,
        iconTint = colors.iconTint,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun FeedbackCardLight(
    @StringRes title: Int,
    @StringRes leadingText: Int,
    @StringRes trailingText: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val colors = FeedbackCardColors.Light()
    FeedbackCard(
        titleRes = title,
        leadingRes = leadingText,
        trailingRes = trailingText,
        backgroundColor = colors.backgroundColor,
        textColor = colors.textColor,
        iconTint = colors.iconTint,
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
private fun FeedbackCard(
    @StringRes titleRes: Int,
    @StringRes leadingRes: Int,
    @StringRes trailingRes: Int,
    backgroundColor: Color,
    textColor: Color,
    iconTint: Color,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Holds the latest enabled flag so the gesture handler, started only once, reads the current value.
    var pressed by remember { mutableStateOf(enabled) }
    // Reassigned on every recomposition, so a change to enabled reaches the running gesture
    // handler without restarting it.
    pressed = enabled

    // Starts RELEASED, so before any touch the card draws at full scale with 2.dp elevation.
    var pressState by remember {
        val initialState: PressState = PressState.RELEASED
        mutableStateOf(initialState)
    }
    // Both animations below derive from this single transition, so scale and elevation move
    // together whenever pressState changes.
    val transition = updateTransition(pressState, label = "feedbackCardAnimationTransition")

    // For example, PRESSED targets 0.95f, drawing the card 5% smaller on each axis, and RELEASED
    // returns it to 1f.
    val scaleAnimation by transition.animateFloat(
        label = "feedbackCardAnimationScale"
    ) { state ->
        if (state == PressState.PRESSED) 0.95f else 1f
    }

    // The elevation rises from 2.dp to 8.dp while pressed.
    val elevationAnimation by transition.animateDp(
        label = "feedbackCardAnimationElevation"
    ) { state ->
        if (state == PressState.PRESSED) 8.dp else 2.dp
    }

    // pointerInput is keyed on Unit, so its block is not relaunched on recomposition; this is why
    // it reads pressed rather than the enabled parameter.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // onPress runs on each pointer down, while onTap runs only for a completed tap;
                // both check pressed, so a disabled card shows no press animation and ignores
                // clicks.
                detectTapGestures(
                    onPress = {
                        if (pressed) {
                            pressState = PressState.PRESSED
                            // Suspends until the pointer is released or the gesture is cancelled;
                            // the next line then resets the state in either case, so the card
                            // returns to full size after a cancelled drag too.
                            tryAwaitRelease()
                            pressState = PressState.RELEASED
                        }
                    },
                    onTap = {
                        if (pressed) onClick()
                    }
                )
            }
            .graphicsLayer {
                // Reading the animated values inside graphicsLayer applies the scale at the layer
                // stage, so pressing changes drawing without changing the card's measured size.
                scaleX = scaleAnimation
                scaleY = scaleAnimation
            },
        shape = RectangleShape,
        color = backgroundColor,
        elevation = elevationAnimation
    ) {
        // Colors pass through so the content matches the chosen color set.
        CardContent(
            titleRes = titleRes,
            leadingRes = leadingRes,
            trailingRes = trailingRes,
            iconTint = iconTint,
            textColor = textColor
        )
    }
}

@Composable
private fun CardContent(
    @StringRes titleRes: Int,
    @StringRes leadingRes: Int,
    @StringRes trailingRes: Int,
    iconTint: Color,
    textColor: Color
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription leaves the title text to carry the meaning for
            // accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_feedback),
                contentDescription = null,
                modifier = Modifier
                    .testTag("feedbackCardIcon")
                    .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                    .padding(end = 12.dp)
                    .semantics {
                        testTag = "feedbackCardIcon"
                        // Exposes the drawable id through a custom semantics property, so tests
                        // can check which icon is shown.
                        with(TestSemantics) { testDrawableResId = R.drawable.ic_feedback }
                    },
                tint = iconTint
            )
            val title = stringResource(id = titleRes)
            Text(
                text = title,
                modifier = Modifier.semantics {
                    testTag = "feedbackCardTitle"
                    // Exposing the text color lets tests tell the dark card from the light one.
                    with(TestSemantics) { testColor = textColor }
                },
                color = textColor,
                style = AppTheme.typography.title
            )
        }
        // This Text gets no color argument; its color comes from the span styles built in
        // buildCardDescription.
        Text(
            text = buildCardDescription(leadingRes, trailingRes, textColor),
            modifier = Modifier.semantics {
                testTag = "feedbackCardDescription"
                with(TestSemantics) { testColor = textColor }
            }
        )
    }
}

/**
 * Marked composable because it reads string resources and theme typography.
 */
@Composable
private fun buildCardDescription(
    @StringRes leadingRes: Int,
    @StringRes trailingRes: Int,
    textColor: Color
): AnnotatedString = buildAnnotatedString {
    val leadingText = stringResource(id = leadingRes)
    val trailingText = stringResource(id = trailingRes)
    val leadingStyle = AppTheme.typography.body.toSpanStyle().copy(color = textColor)
    val trailingStyle = AppTheme.typography.bodySecondary.toSpanStyle().copy(color = textColor)
    // With leading text "A" and trailing text "B", the result is the single paragraph "A B": "A"
    // in the body style and "B" in bodySecondary, both in textColor. The paragraph line height
    // comes from body, so both spans share one line height.
    withStyle(ParagraphStyle(lineHeight = AppTheme.typography.body.lineHeight)) {
        withStyle(leadingStyle) { append(leadingText) }
        append(" ")
        withStyle(trailingStyle) { append(trailingText) }
    }
}
