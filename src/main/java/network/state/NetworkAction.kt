/*
 * Maps a network outcome to one call on a ScreenLifecycle. Online picks between a no-network error
 * and a dialog error from its flag. Idle always shows the card-deleted message.
 */
package network.state

import app.screen3.ScreenLifecycle

public sealed class NetworkAction {
    public class Online(
        private val isNetworkAvailable: Boolean
    ) : NetworkAction() {

        public override fun dispatch(resultHandler: ScreenLifecycle) {
            when {
                !isNetworkAvailable -> resultHandler.showNoNetworkError()
                else -> resultHandler.showDialogErrorMessage()
            }
        }
    }

    public object Idle : NetworkAction() {
        public override fun dispatch(resultHandler: ScreenLifecycle) {
            resultHandler.showCardDeletedMessage()
        }
    }

    public abstract fun dispatch(resultHandler: ScreenLifecycle)
}
