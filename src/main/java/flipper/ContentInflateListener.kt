package flipper

import android.view.View
import android.view.ViewStub
import com.alrato.groceries.shared.views.stateviewflipper.StateViewFlipper

/**
 * Hands the flipper's freshly inflated content to its configurator.
 */
class ContentInflateListener(private val flipperConfigurator: FlipperConfigurator) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        StateViewFlipper.onContentInflated(flipperConfigurator, stub, inflated)
    }
}
