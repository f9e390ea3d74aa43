package app.typography

import androidx.compose.animation.core.CubicBezierEasing as z_2

/**
 * All four arguments of each z_2 call lie between 0 and 1.
 */
val primary = z_2(0.9f,0.1f,1f,0.64f)
val secondary = z_2(0f,1f,0.7f,1f)
