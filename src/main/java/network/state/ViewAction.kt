/*
 * Turns each view action into exactly one call on a ViewStateRenderer, so callers pass actions
 * along and let dispatch choose the method. ShowState renders its PaymentCardStyle, while Reset
 * and Refresh hide and show loading.
 */
package network.state

import app.screen3.ViewStateRenderer
import ui.payment.PaymentCardStyle

public sealed class ViewAction {
    public class ShowState(
        private val viewState: PaymentCardStyle
    ) : ViewAction() {

        public override fun dispatch(resultHandler: ViewStateRenderer) {
            resultHandler.render(viewState)
        }
    }

    public object Reset : ViewAction() {
        public override fun dispatch(resultHandler: ViewStateRenderer) {
            resultHandler.hideLoading()
        }
    }

    public object Refresh : ViewAction() {
        public override fun dispatch(resultHandler: ViewStateRenderer) {
            resultHandler.showLoading()
        }
    }

    public class NetworkCheck(
        private val isNetworkAvailable: Boolean
    ) : ViewAction() {
        public override fun dispatch(resultHandler: ViewStateRenderer) {
            when {
                // No network leads to the empty view rather than an error; an available network
                // shows content.
                !isNetworkAvailable -> resultHandler.showEmpty()
                else -> resultHandler.showContent()
            }
        }
    }

    public abstract fun dispatch(resultHandler: ViewStateRenderer)
}
