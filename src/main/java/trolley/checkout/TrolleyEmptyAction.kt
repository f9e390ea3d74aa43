package trolley.checkout

import app.trolley5.TrolleyEmptyEventHandler

/**
 * A supported action when the trolley is empty.
 */
sealed interface TrolleyEmptyAction {
    /**
     * Execute this action using the [emptyTrolleyEventHandler].
     */
    fun dispatch(emptyTrolleyEventHandler: TrolleyEmptyEventHandler)

    /**
     * Each action maps to exactly one handler call, so callers dispatch without checking the type.
     */
    object DismissAction : TrolleyEmptyAction {
        override fun dispatch(emptyTrolleyEventHandler: TrolleyEmptyEventHandler) {
            emptyTrolleyEventHandler.onDismiss()
        }
    }

    object RetryAction : TrolleyEmptyAction {
        override fun dispatch(emptyTrolleyEventHandler: TrolleyEmptyEventHandler) {
            emptyTrolleyEventHandler.onRetry()
        }
    }
}
