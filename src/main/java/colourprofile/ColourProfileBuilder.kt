package colourprofile

import android.content.res.Configuration
import android.view.View

/** Reads the colour profile from the view's configuration when the screen is built. */
class ColourProfileBuilder(private val view: View) {

    fun build(): ColourProfile {
        val nightMode = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return ColourProfile(isDarkTheme = nightMode == Configuration.UI_MODE_NIGHT_YES)
    }
}
