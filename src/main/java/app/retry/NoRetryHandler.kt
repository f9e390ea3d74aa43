/*
 * Retry handler that ignores the request, response and retry count and always returns Accepted.
 */
package app.retry

import okhttp3.Request
import okhttp3.Response
import state.Verdict

class NoRetryHandler : RetryHandler {
  override fun handle(
    request: Request,
    response: Response,
    retry: Int,
  ): Verdict = Verdict.Accepted
}
