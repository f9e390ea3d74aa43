/*
 * Honours a Retry-After header by blocking the calling thread for the requested wait, then
 * returning Rejected. When the header is missing, empty or unparseable, it returns Accepted
 * without waiting. The header is read first as whole seconds and then as an English HTTP date.
 */
package app.retry

import app.logging2.Logger
import java.util.Locale
import okhttp3.Request
import okhttp3.Response
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import state.Verdict
import org.threeten.bp.ZonedDateTime

/**
 * RetryHandler for the 503 status code.
 */
class ServerUnavailableHandler : RetryHandler {
  @Throws(InterruptedException::class)
  override fun handle(
    request: Request,
    response: Response,
    retry: Int,
  ): Verdict {
    val retryAfter = response.headers["Retry-After"]
    if (retryAfter.isNullOrEmpty()) {
      return Verdict.Accepted
    }
    Logger.debug(TAG, "$TAG - Retry-After: $retryAfter")
    return try {
      // First, try to interpret as a plain number of seconds to sleep
      Thread.sleep(retryAfter.toLong() * 1000L)
      Verdict.Rejected
    } catch (e: NumberFormatException) {
      Logger.warn(TAG, "Retry after is not a valid number ($retryAfter), trying as HttpDate.")
      try {
        // Second, try to interpret as Date
        val retryDate = ZonedDateTime.now().until(
          ZonedDateTime.parse(
            retryAfter,
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH),
          ),
          ChronoUnit.MILLIS,
        )
        // A date already in the past gives a negative difference, which is clamped to zero so the
        // sleep returns at once.
        Thread.sleep(maxOf(0L, retryDate))
        Verdict.Rejected
      } catch (e: InterruptedException) {
        // Rethrown so that the broad catch below does not swallow a thread interruption.
        throw e
      } catch (e: Exception) {
        Logger.error(TAG, "Retry-After is not a valid date ($retryAfter), failing.")
        Verdict.Accepted
      }
    }
  }

  companion object Companion {
    private const val TAG = "ServerUnavailableCodeHandler"
  }
}
