package network.state

import app.screen3.ScreenLifecycle

public sealed class NetworkAction {
    public class Online(
        private val isNetworkAvailable: Boolean
    ) : NetworkAction() {

        /**
         * An unavailable network calls onStart and an available one calls onStop.
         */
        public override fun dispatch(resultHandler: ScreenLifecycle) {
            when {
                !isNetworkAvailable -> resultHandler.onStart()
                else -> resultHandler.onStop()
            }
        }
    }

    /**
     * Idle always calls onDestroy, whatever the network state.
     */
    public object Idle : NetworkAction() {
        public override fun dispatch(resultHandler: ScreenLifecycle) {
            resultHandler.onDestroy()
        }
    }

    public abstract fun dispatch(resultHandler: ScreenLifecycle)
}
