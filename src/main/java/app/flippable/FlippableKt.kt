/*
 * A card shows one of two faces and turns around its vertical axis. On first composition the angle
 * starts at 180 degrees and animates to 0 after a delay. Horizontal drags add degrees in
 * proportion to the drag distance, and on release the card settles to a multiple of 180 chosen
 * from the angle and the fling speed. Which face is visible is derived from the angle. Presses are
 * reported with that face flag and the press position.
 */
package app.flippable

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.modifiers.interactionClickable
import app.resources6.IntegerIds as AnimationTimings
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.sign
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/** Composable Flippable component to render front and back content, flipped by dragging; presses are reported via onClick. */
@Composable
public fun Flippable(
  front: @Composable () -> Unit,
  back: @Composable () -> Unit,
  onClick: (Boolean, Offset) -> Unit,
) {
  val density = LocalDensity.current
  val coroutineScope = rememberCoroutineScope()

  // An angle of 180 counts as showing the back, so the card starts back-up and turns to the front.
  val rotationState = remember { Animatable(180f) }
  val mediumAnimationTiming = integerResource(AnimationTimings.medium_animation_timing)
  val largeAnimationTiming = integerResource(AnimationTimings.large_animation_timing)
  // The delay equals the duration, so the opening turn waits one medium timing before it starts.
  val mediumAnimationTimingFiniteAnimationSpec =
    tween<Float>(durationMillis = mediumAnimationTiming, delayMillis = mediumAnimationTiming)
  val largeAnimationTimingFiniteAnimationSpec = tween<Float>(durationMillis = largeAnimationTiming)

  LaunchedEffect(Unit) { rotationState.animateTo(0f, mediumAnimationTimingFiniteAnimationSpec) }

  // Degrees per dp, so dragging across the full screen width turns the card 180 degrees; on a
  // 400dp screen that is 0.45 degrees per dp.
  val degreesPerPixel = 180f / LocalConfiguration.current.screenWidthDp.dp.value

  val draggableState =
    rememberDraggableState { deltaPx ->
      val deltaDegrees = dragOffsetToAngle(deltaPx, density, degreesPerPixel)
      // Each drag delta launches an animation to the current value plus the delta, using the
      // default animation spec.
      coroutineScope.launch { rotationState.animateTo(rotationState.value + deltaDegrees) }
    }

  val showingBack by
    remember {
      derivedStateOf {
        // Taking the absolute value makes negative angles behave like positive ones; for -200, the
        // remainder is -200, its absolute value is 200, and the back shows.
        val mod = (rotationState.value % 360f).absoluteValue
        mod in 90f..270f
      }
    }

  val animationModifier =
    Modifier.graphicsLayer {
      // Both faces share this layer, so they turn together.
      rotationY = rotationState.value
      val distance = 20.dp
      cameraDistance = distance.toPx()
    }

  val interactionSource = remember { MutableInteractionSource() }
  // Read at each press, so the handler of the latest composition runs.
  val currentOnClick by rememberUpdatedState(onClick)

  LaunchedEffect(Unit) {
    // The face flag is read when each press arrives, so it reflects the angle at that moment.
    interactionSource.interactions.filterIsInstance<PressInteraction.Press>().collect { press ->
      currentOnClick(showingBack, press.pressPosition)
    }
  }

  Box(
    Modifier.fillMaxWidth()
      .padding(horizontal = 28.dp)
      .padding(top = 28.dp, bottom = 20.dp)
      // Emits presses into interactionSource; the click itself does nothing.
      .interactionClickable(interactionSource = interactionSource, onClick = {})
      .draggable(
        state = draggableState,
        orientation = Orientation.Horizontal,
        onDragStopped = { velocity ->
          coroutineScope {
            // Settling uses the large timing, and the current angle and the release velocity pick
            // the target.
            rotationState.animateTo(settleAngle(rotationState.value, velocity), largeAnimationTimingFiniteAnimationSpec)
          }
        },
      ),
    contentAlignment = Alignment.Center,
  ) {
    Box(
      animationModifier.graphicsLayer { alpha = if (showingBack) 0f else 1f },
      contentAlignment = Alignment.Center,
    ) {
      front()
    }
    Box(
      animationModifier.graphicsLayer {
        alpha = if (showingBack) 1f else 0f
        // This layer adds a half turn on top of the shared rotation, so the back reads correctly
        // when the card faces away.
        rotationY = 180f
      },
      contentAlignment = Alignment.Center,
    ) {
      back()
    }
  }
}

/** Converts a horizontal pixel delta into a rotation in degrees. */
private fun dragOffsetToAngle(deltaPx: Float, density: Density, degreesPerPixel: Float): Float =
  with(density) {
    // The pixels are converted to dp first, because the rate is in degrees per dp.
    val deltaDp = deltaPx.toDp().value
    deltaDp * degreesPerPixel
  }

/** Computes the nearest stable face angle for a fling velocity and current angle. */
private fun settleAngle(angle: Float, velocity: Float): Float {
  // A fling faster than 1000 pixels per second pushes the decision a quarter turn in the fling
  // direction.
  val velocityToDecide =
    if (abs(velocity) > 1000) sign(velocity) * 90f else 0f
  val mod = ((angle % 360f) + velocityToDecide)
  val integerPart = (angle / 360f).toInt()
  // At 100 degrees with no fling the card settles to 180. With a -1500 fling, mod becomes 10 and
  // it settles to 0. At -300 degrees it settles to -360.
  return when {
    mod in -90f..90f -> 360 * integerPart.toFloat()
    abs(mod) >= 270f -> 360 * integerPart.toFloat() + 360f * sign(angle)
    abs(mod) >= 90f -> 360 * integerPart.toFloat() + 180f * sign(angle)
    else -> 0f
  }
}
