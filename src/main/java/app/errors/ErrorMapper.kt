package app.errors

import app.extensions.createException
import com.alrato.sdk.services.core.client.retries.ServerUnavailableException
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.sdk.shared.exceptions.ServerException
import okio.BufferedSource

/**
 * Maps a failed HTTP response of the GraphQL client to the exception the app works with.
 */
object ErrorMapper {
    /**
     * Seconds a [ServerUnavailableException] waits per retry attempt: the GraphQL error gives no
     * Retry-After header to read.
     */
    private const val SERVER_UNAVAILABLE_DELAY_SECONDS = 1L

    /**
     * 503 becomes a [ServerUnavailableException]; any other code maps as [createException] does.
     * The body is peeked, not consumed, so it can be mapped again.
     */
    fun toException(statusCode: Int, body: BufferedSource?): Throwable {
        if (statusCode == 503) return ServerUnavailableException(SERVER_UNAVAILABLE_DELAY_SECONDS)
        val text = body?.peek()?.readUtf8().orEmpty()
        return createException(statusCode, text.ifEmpty { "HTTP $statusCode" })
    }

    /**
     * Server-side and network failures may pass on a retry; client errors (4xx) will not.
     */
    fun isRetryableStatus(error: Throwable): Boolean =
        error is ServerUnavailableException || error is ServerException || error is NetworkException
}
