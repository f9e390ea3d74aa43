/*
 * Draws a rounded floating action button with two forms: a 140dp-wide scan button with an icon and
 * a label, and a 60dp close button with only an icon. The target state picks the icon and the
 * width. The state together with the pressed state, read from a shared interaction source, picks
 * the background colour. Width changes animate over 200ms, and the animation's finished listener
 * sets a saved flag that decides whether the label is shown.
 */
package app.caldetia.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.activity.ScanCloseTarget
import app.bindingadapters.TestSemanticsProperties
import app.resources.R
import app.typography.ColorTokens

/**
 * ScanFab
 * @param fabState - what must be done when the fab is pressed
 * @param modifier - applied to the coloured content box inside the fab
 * @param onClick - callback when the fab is clicked
 * */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun scanFab(
    fabState: ScanCloseTarget,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // One source is shared by the clickable, the Surface and the elevation lookup, so a single
    // press drives the colour, the shadow and the click together.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a pointer is held down and false on release or cancel, recomposing the
    // button each time.
    val isPressed by interactionSource.collectIsPressedAsState()

    // SCAN gives backgroundTertiary at rest and contentPositive while pressed. CLOSE gives
    // contentXPrimary while pressed. CLOSE at rest, and any other state value, falls through to
    // backgroundPrimary.
    val backgroundColor = when {
        (fabState == ScanCloseTarget.SCAN)  && isPressed -> ColorTokens.contentPositive
        (fabState == ScanCloseTarget.SCAN)  && !isPressed -> ColorTokens.backgroundTertiary
        (fabState == ScanCloseTarget.CLOSE) && isPressed -> ColorTokens.contentXPrimary
        else -> ColorTokens.backgroundPrimary
    }
    // Any state other than SCAN shows the close icon.
    val icon = when (fabState) {
        ScanCloseTarget.SCAN -> R.drawable.spg_ic_scanner_fab
        else -> R.drawable.spg_ic_close_scan
    }

    // Saveable so it survives recreation. Each finished width animation sets it from the width it
    // reached: starting in SCAN it is false and the label shows, at CLOSE's 60dp it becomes true,
    // and back at SCAN's 140dp it returns to false, so the label appears after the expansion. An
    // animation cut short by the next state (the scanner closed within 200ms) doesn't finish.
    var expandTextLabel by rememberSaveable { mutableStateOf(false) }

    // Animates from the current width, so a state change in the middle of an animation turns back
    // from wherever the width has reached.
    val animatedWidth by animateDpAsState(
        targetValue = if (fabState == ScanCloseTarget.SCAN) 140.dp else 60.dp,
        animationSpec = tween(durationMillis = 200),
        label = "ScanFabAnimationLabel",
        finishedListener = { width -> expandTextLabel = width < 140.dp }
    )
    // The 50% corners round the 60dp-high content into a circle at 60dp wide and a pill at 140dp.
    // The elevation is read from the FAB defaults for the current interaction.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(8.dp),
        enabled = true,
        shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 50)),
        contentColor = ColorTokens.fabContent,
        elevation = FloatingActionButtonDefaults.elevation().elevation(interactionSource).value,
        interactionSource = interactionSource,
    ) {
        // Icon and text take their alpha from the fab content colour itself instead of the theme's
        // default content alpha.
        CompositionLocalProvider(LocalContentAlpha provides ColorTokens.fabContent.alpha) {
            // The caller's modifier is applied before the background and size, so it affects this
            // coloured, animated box and not the Surface.
            Box(
                modifier = modifier
                    .background(backgroundColor)
                    .semantics {
                        // Reports the colour chosen for the current state and press so tests can
                        // verify each of the cases.
                        TestSemanticsProperties.setTestBackgroundColorAttribute(this, backgroundColor)
                    }
                    .size(
                        width = animatedWidth,
                        height = 60.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon always comes first. The Box centres the row inside whatever width the
                // animation has reached.
                Row {
                    Icon(
                        modifier = Modifier
                            .size(
                                size = 24.dp
                            )
                            .semantics {
                                testTag = "spgScanFloatingActionButtonIcon"
                                TestSemanticsProperties.setTestDrawableResAttribute(this, icon)
                            },
                        painter = painterResource(id = icon),
                        contentDescription = null,
                    )
                    // Outside SCAN the label isn't composed at all, whatever the flag says, so the
                    // close form shows no text even before its width settles.
                    if (fabState == ScanCloseTarget.SCAN) {
                        // The label is hidden while the width animation toggles the flag
                        AnimatedVisibility(
                            visible = !expandTextLabel,
                            enter = expandHorizontally(),
                            exit = shrinkHorizontally()
                        ) {
                            // Takes its colour from the Surface's content colour and its alpha
                            // from the provider above.
                            Text(
                                modifier = Modifier.padding(start = 8.dp),
                                text = stringResource(id = R.string.spg_scan_fab_text),
                            )
                        }
                    }
                }
            }
        }
    }
}
