/*
 * Wipes logout state in one background coroutine, in this order: session data through the injected
 * clearer, closed configurable messages, web cookies, session storage and the tracking subject,
 * followed by a debug log. The steps run in sequence inside the launched coroutine, so a throw
 * from any step skips every later step and the success log. Exceptions passed to the private
 * handler are logged as errors through the outer class's logger.
 */
package app.session2

import android.webkit.CookieManager
import app.config3.ConfigurableMessagesStore
import app.formatting.SubjectHolder
import app.session5.SessionClearer
import app.storage.SessionStorage
import app.utils.Optional
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Clears app data when the customer logs out
 */
class SessionCleaner internal constructor(
  private val clearSessionData: SessionClearer,
  private val configurableMessagesStore: ConfigurableMessagesStore,
  private val coroutineScope: CoroutineScope,
  private val logger: Logger,
) {

  private fun clearStoredSessionData() {
    SessionStorage.clear()
  }

  private fun clearConfigurableMessages() {
    configurableMessagesStore.clearClosedMessages()
  }

  private fun clearTrackingState() {
    // Pushes an empty Optional rather than completing the subject, so subscribers stay attached
    // and can see later values.
    SubjectHolder.primaryStateSubject.onNext(Optional.empty())
  }

  private fun clearWebCookies() {
    // A null callback means no completion result is reported, and flush then persists the removal.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
  }

  fun clearAppData() {
    coroutineScope.launch(CleanupExceptionHandler(this)) {
      clearSessionData.clearSession()
      clearConfigurableMessages()
      clearWebCookies()
      clearStoredSessionData()
      clearTrackingState()
      logger.logDebug("CleanAppData", message = "\uD83E\uDDF9 Data was cleared when logged out.")
    }
  }

  private class CleanupExceptionHandler(
    private val sessionCleaner: SessionCleaner
  ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      sessionCleaner.logger.logError(
        "CleanAppData",
        exception,
        "\uD83D\uDCA5 Clearing session data failed."
      )
    }
  }

  companion object
}
