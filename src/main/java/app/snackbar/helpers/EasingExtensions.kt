package app.snackbar.helpers

import android.animation.TimeInterpolator
import androidx.compose.animation.core.Easing

/**
 * Lets a framework interpolator (for example AnticipateOvershootInterpolator) drive a Compose
 * animation spec: each fraction is passed through the interpolator.
 */
fun TimeInterpolator.toEasing(): Easing = Easing { fraction -> getInterpolation(fraction) }
