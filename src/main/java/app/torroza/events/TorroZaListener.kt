/*
 * Callbacks for retry, continue, clearing the trolley, error reporting and messages.
 */
package app.torroza.events

import app.order.error.FailureReason

interface TorroZaListener {
    fun onRetry()
    fun onContinue()
    fun onClearTrolley()
    fun onError(error: FailureReason)
    fun showMessage(messageId: Int)
}
