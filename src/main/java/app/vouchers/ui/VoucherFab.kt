/*
 * Draws a floating card button in the bottom-end corner of the enclosing Box that slides in
 * horizontally once, on first composition.
 */
package app.vouchers.ui

import android.view.animation.AnticipateOvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.snackbar.helpers.toEasing
import com.alrato.ui.buttons.RalteZoCardFloatingButton as CardFloatingButton

/**
 * Must be called inside a Box, since the alignment comes from BoxScope.
 */
@Composable
fun BoxScope.VoucherFab(
    modifier: Modifier = Modifier,
    onClickListener: () -> Unit,
) {
    // Starts hidden and animates in on first composition
    val visible = remember { MutableTransitionState(false).apply { targetState = true } }
    // The enter animation waits 1000 ms, then runs 500 ms on an anticipate-overshoot curve
    // converted to Compose easing, starting two button widths to the right of its final position.
    AnimatedVisibility(
        visibleState = visible,
        modifier = modifier.align(Alignment.BottomEnd),
        enter = slideInHorizontally(
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = 1000,
                easing = AnticipateOvershootInterpolator(0.7f).toEasing()
            ),
            initialOffsetX = { it * 2 }
        ),
    ) {
        // Clicks go straight to onClickListener.
        CardFloatingButton(onClick = onClickListener)
    }
}
