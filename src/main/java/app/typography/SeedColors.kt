package app.typography

import androidx.compose.animation.core.CubicBezierEasing

/**
 * All four arguments of each CubicBezierEasing call lie between 0 and 1.
 */
val primary = CubicBezierEasing(0.9f,0.1f,1f,0.64f)
val secondary = CubicBezierEasing(0f,1f,0.7f,1f)
