package colourprofile

/** Whether the screen hosting the composition shows in the dark (night) theme. */
data class ColourProfile(val isDarkTheme: Boolean)
