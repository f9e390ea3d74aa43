/*
 * Turns failed or empty Retrofit and Apollo responses into typed exceptions. Apart from the
 * empty-success cases, every path ends in createException, which picks an exception class from a
 * status code. The Retrofit paths take the code from the response and parse the error body with
 * parseErrorBody. The Apollo path pulls the code out of the first GraphQL error message.
 * getHeaderAs reads a header only on success and otherwise throws the mapped error.
 */
package app.extensions

import app.datetime.GsonHelper
import app.network.abort.AbortInterceptor.AbortErrorCode
import com.alrato.sdk.shared.errors.ErrorBody
import com.alrato.sdk.shared.exceptions.ClientException
import com.alrato.sdk.shared.exceptions.InvalidResponseException
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.sdk.shared.exceptions.ServerException
import com.alrato.sdk.shared.exceptions.UnexpectedException
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloResponse
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

@Throws(IOException::class)
fun Response<*>.readBodyText(): String? {
    // Null when errorBody() gives null; otherwise the whole stream is read into one string in memory.
    return errorBody()?.charStream()?.readText()
}

/**
 * The two internal abort codes are checked first, then 4xx, then 5xx. Only ClientException keeps
 * the code and the errorBody. Any other code gives UnexpectedException; for example 404 gives
 * ClientException and 302 gives UnexpectedException.
 */
fun createException(statusCode: Int, statusText: String, errorBody: ErrorBody? = null): Throwable {
    return when (statusCode) {
        AbortErrorCode.INTERNAL_HTTP_INTERRUPT_EXCEPTION_CODE() -> InterruptedException(statusText)
        AbortErrorCode.INTERNAL_NETWORK_EXCEPTION_CODE() -> NetworkException(statusText)
        in 400..499 -> ClientException(statusCode, statusText, errorBody)
        in 500..599 -> ServerException(statusText)
        else -> UnexpectedException(statusText)
    }
}

inline fun <T> Response<Unit>.getHeaderAs(header: String, mapper: (String) -> T): T {
    return if (isSuccessful) {
        // A missing header reaches mapper as an empty string, so mapper must handle "".
        mapper(headers()[header].orEmpty())
    } else {
        throw toErrorException()
    }
}

fun ResponseBody.parseErrorBody(responseCode: Int): ErrorBody? {
    // string() consumes the body, so it can be read only once.
    val errorBodyString = this.string()
    if (errorBodyString.isEmpty()) return null

    // A 423 body has no runCatching, so any failure while parsing it propagates. For other codes,
    // text that does not parse is wrapped raw in MessageErrorBody.
    return if (responseCode == 423) {
        GsonHelper.parseJson(errorBodyString, ErrorBody.DetailedErrorBody::class.java)
    } else {
        runCatching { GsonHelper.parseJson(errorBodyString, ErrorBody.MessageErrorBody::class.java) }
            .getOrElse { ErrorBody.MessageErrorBody(errorBodyString) }
    }
}

@Throws(IOException::class)
fun <T : Operation.Data> ApolloResponse<T>.toResponseException(): Throwable {
    // A response with neither errors nor data is reported as invalid instead of being mapped by a
    // code.
    if (!this.hasErrors() && this.data == null) {
        return InvalidResponseException("Call was successful, but response body is null")
    }

    val errorMessage = this.errors?.get(0)?.message.orEmpty()
    // The status code is read from the first three digits of the first error message
    val code = errorMessage.filter { char -> char.isDigit() }
    return createException(
        statusCode = if (code.isNotEmpty()) code.take(3).toInt()
            else AbortErrorCode.INTERNAL_HTTP_ERROR_CODE(),
        statusText = errorMessage,
    )
}

fun <T> Response<T>.toHttpException(): Throwable {
    // Only a successful call with an empty body is rejected here; unsuccessful calls go through
    // the code mapping.
    if (this.isSuccessful && this.body() == null) {
        return InvalidResponseException("Call was successful, but response body is null")
    }

    val statusText: String = message()
    // The body is parsed with the same code() that selects the exception type.
    val errorBody = errorBody()
        ?.parseErrorBody(code())
    return createException(code(), statusText, errorBody)
}

/**
 * Uses the same mapping as toHttpException but without the null-body check. getHeaderAs calls this
 * only after isSuccessful is false.
 */
fun Response<Unit>.toErrorException(): Throwable {
    val statusText: String = message()
    val errorBody = errorBody()?.parseErrorBody(code())
    return createException(code(), statusText, errorBody)
}
