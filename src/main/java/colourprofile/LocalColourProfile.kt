package colourprofile

import androidx.compose.runtime.staticCompositionLocalOf

/** The colour profile of the screen a composition belongs to; light unless a screen provides one. */
val LocalColourProfile = staticCompositionLocalOf { ColourProfile(isDarkTheme = false) }
