package flipper

import android.view.View
import androidx.annotation.LayoutRes

/**
 * Tells a StateViewFlipper which layout its content stub inflates, and sets that content up once
 * it is inflated.
 */
interface FlipperConfigurator {
    @LayoutRes
    fun layoutResId(): Int

    fun applyTo(view: View)
}
