/*
 * Contract that turns a request, its response and a retry count into a Verdict.
 */
package app.retry

import okhttp3.Request
import okhttp3.Response
import state.Verdict

interface RetryHandler {
  @Throws(InterruptedException::class)
  fun handle(
    request: Request,
    response: Response,
    retry: Int,
  ): Verdict
}
