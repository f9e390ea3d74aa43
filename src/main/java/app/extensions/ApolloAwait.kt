package app.extensions

import app.network.abort.AbortInterceptor
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.alrato.sdk.shared.exceptions.NetworkException
import f5.a_2
import g5.G_2

suspend fun <T : G_2.a_2> a_2<T>.await(): T {

    try {
        val response = a()
        // A response flagged by b() or with a null c becomes an exception, so a value is returned
        // only when data is present.
        if (response.b() || response.c == null) {
            throw toResponseException(response)
        }

        return response.a()
    } catch (t: ApolloException) {
        // The abort code and network failures both surface as NetworkException; other Apollo
        // errors are rethrown unchanged.
        if ((t is ApolloHttpException && t.b() == AbortInterceptor.AbortErrorCode.INTERNAL_NETWORK_EXCEPTION_CODE.invoke()) || t is ApolloNetworkException) {
            throw NetworkException(t.message ?: "")
        }

        throw t
    }
}
