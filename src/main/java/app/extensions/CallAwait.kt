/*
 * Turns Retrofit calls into suspend functions. Each helper runs the call with execute(), resumes
 * with a value on success and with an exception otherwise, and cancels the call if the coroutine
 * is cancelled. Anything thrown while executing goes through transform, so I/O errors reach
 * callers as NetworkException.
 */
package app.extensions

import com.alrato.sdk.shared.exceptions.NetworkException
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Response

internal suspend fun <T> Call<T>.awaitBody(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        // Cancelling the coroutine cancels the underlying Retrofit call.
        this.cancel()
    }
    runCatching {
        val response = execute()
        val body = response.body()
        // A success status with a null body, such as a 204, is treated as a failure here.
        if (response.isSuccessful && body != null) {
            continuation.resume(body)
        } else {
            continuation.resumeWithException(response.toHttpException())
        }
    }.onFailure {
        continuation.resumeWithException(transform(it))
    }
}

internal suspend fun <T> Call<T>.awaitResponse(): Response<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        this.cancel()
    }
    runCatching {
        val response = execute()
        // Unlike awaitBody, a 204 with no body resumes with the response.
        if (response.isValid()) {
            continuation.resume(response)
        } else {
            continuation.resumeWithException(response.toHttpException())
        }
    }.onFailure {
        continuation.resumeWithException(transform(it))
    }
}

internal suspend fun Call<Unit>.awaitUnit(): Unit = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        this.cancel()
    }
    runCatching {
        val response = execute()
        // Only the status is checked; any body is ignored.
        if (response.isSuccessful) {
            continuation.resume(Unit)
        } else {
            // Non-success statuses map through toErrorException rather than toHttpException.
            continuation.resumeWithException(response.toErrorException())
        }
    }.onFailure {
        continuation.resumeWithException(transform(it))
    }
}

internal suspend fun Call<Unit>.awaitUnitResponse(): Response<Unit> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        this.cancel()
    }
    runCatching {
        val response = execute()
        if (response.isSuccessful) {
            continuation.resume(response)
        } else {
            continuation.resumeWithException(response.toErrorException())
        }
    }.onFailure {
        continuation.resumeWithException(transform(it))
    }
}

/**
 * An IOException becomes a NetworkException, with an empty message when it has none; any other
 * throwable passes through unchanged.
 */
private fun transform(th: Throwable) = when (th) {
    is IOException -> NetworkException(th.localizedMessage ?: "")
    else -> th
}

// a 204 response counts as valid even without a body
private fun <T> Response<T>.isValid(): Boolean = isSuccessful && (body() != null || code() == 204)
