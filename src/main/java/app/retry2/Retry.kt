package app.retry2

import app.errors.ErrorMapper
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.alrato.sdk.services.core.client.retries.ServerUnavailableException
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns an Observable that mirrors the source Observable but resubscribes to it when it
 * fails with a network error or a retryable HTTP error. Other errors are propagated at once.
 * After [maxRetries] delayed retries the error is propagated.
 *
 * Delays between retry attempts are specified using the [delayBeforeRetry]
 * parameter. A [ServerUnavailableException] instead waits the exception's delay,
 * in seconds, multiplied by the updated [currentCount].
 *
 * @param currentCount - counter of retry attempts made so far.
 * @param maxRetries - number of retry attempts before failing.
 * @param delayBeforeRetry - duration define delay between attempts.
 */
fun <T : Any> Observable<T>.retryWithDelay(currentCount: AtomicInteger, maxRetries: Int, delayBeforeRetry: Duration): Observable<T> {
    // currentCount is never reset here, so subscriptions sharing one AtomicInteger share one retry
    // budget.
    return this.retryWhen { observable ->
        observable.flatMap { throwable ->
            // Errors that can't be retried are propagated at once.
            if (!isRetryable(throwable)) throw throwable
            if (throwable is ApolloHttpException) {
                // The response is mapped again here to read the server-unavailable delay.
                val error = ErrorMapper.toException(throwable.statusCode, throwable.body)
                if (error is ServerUnavailableException) {
                    // Waits count times delay seconds, e.g. delay 5 waits 5s, then 10s; once count
                    // exceeds maxRetries the error is propagated without waiting.
                    val count = currentCount.incrementAndGet()
                    if (count > maxRetries) throw throwable
                    return@flatMap Observable.timer(
                            count * error.delay,
                            TimeUnit.SECONDS
                    )
                }
            }
            // Both paths increment the same counter, so server-unavailable waits also use up
            // retries.
            Observable.timer(delayBeforeRetry.duration, delayBeforeRetry.timeUnit).map {
                // Checked after the delay: with maxRetries 3 the fourth failure waits once more,
                // then errors.
                if (currentCount.incrementAndGet() > maxRetries) {
                    throw throwable
                }
                // Emitting any item makes retryWhen resubscribe to the source.
                throwable
            }
        }
    }
}


fun isRetryable(throwable: Throwable) = isRetryableError(throwable)

/**
 * Returns true if error represents ApolloNetworkException
 */
private fun isNetworkError(throwable: Throwable) = throwable is ApolloNetworkException

/**
 * Returns true if error represents ApolloHttpException and the error mapped
 * from its response is retryable.
 */
private fun isRetryableHttpError(throwable: Throwable): Boolean {
    if (throwable is ApolloHttpException) {
        val error = ErrorMapper.toException(throwable.statusCode, throwable.body)
        return ErrorMapper.isRetryableStatus(error)
    }
    return false
}

/**
 * Returns true if error represents network error or retryable HTTP error.
 */
private fun isRetryableError(throwable: Throwable): Boolean {
    return isNetworkError(throwable) || isRetryableHttpError(throwable)
}
