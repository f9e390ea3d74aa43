/*
 * Renders the view through ViewCache with the ViewLight config on capture. The stored bitmap is
 * what getBitmap returns until the next capture.
 */
package norlavo

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import capture.ViewCaptureSource
import capture.ViewLight

public class ViewBitmapCapture(
    private val view: View,
    private val viewLight: ViewLight,
    private val viewCache: ViewCache,
) : ViewCaptureSource {
    private var bitmap: Bitmap? = null

    override fun getBitmap(): Bitmap? = bitmap

    override fun capture() {
        // AndroidComposeView classes are skipped, which keeps any earlier bitmap.
        if (!view::class.java.name.contains("AndroidComposeView")) {
            bitmap = viewCache.render(view, viewLight.config()).bitmapHolder.toBitmap()
        }
    }

    override fun getBackgroundColor(): Int? {
        // This is null unless the view is a ViewGroup with a ColorDrawable background.
        return ((view as? ViewGroup)?.background as? ColorDrawable)?.color
    }
}
