/*
 * Looks up player control views by id and switches both fullscreen buttons to the enter icon and
 * its description.
 */
package app.extensions2

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.ui.PlayerView
import app.snackbar.helpers.getDrawableCompat
import com.alrato.groceries.R

/**
 * Each getter runs findViewById on every access instead of caching the view.
 */
val PlayerView.bufferLoading: ProgressBar get() = findViewById(R.id.exo_buffering)
val PlayerView.fullscreenControl: View get() = findViewById(R.id.exo_fullscreen)
val PlayerView.fullscreenMinimalControl: View get() = findViewById(R.id.exo_minimal_fullscreen)
val PlayerView.settingsControl: View get() = findViewById(R.id.exo_settings)

fun PlayerView.setFullscreenEnterIcon() {
    val context = context

    val drawable = context.getDrawableCompat(R.drawable.exo_styled_controls_fullscreen_enter)
    val description = context.getString(R.string.exo_controls_fullscreen_enter_description)

    (fullscreenControl as? ImageView)?.run {
        // Reached only when the control is an ImageView. Other views are skipped and stay
        // unchanged.
        setImageDrawable(drawable)
        contentDescription = description
    }

    (fullscreenMinimalControl as? ImageView)?.run {
        setImageDrawable(drawable)
        contentDescription = description
    }
}
