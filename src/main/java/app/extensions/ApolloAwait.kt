package app.extensions

import app.network.abort.AbortInterceptor
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.alrato.sdk.shared.exceptions.NetworkException
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation

suspend fun <T : Operation.Data> ApolloCall<T>.await(): T {

    try {
        val response = execute()
        // A response with errors or with null data becomes an exception, so a value is returned
        // only when data is present.
        if (response.hasErrors() || response.data == null) {
            throw response.toResponseException()
        }

        return response.dataAssertNoErrors
    } catch (t: ApolloException) {
        // The abort code and network failures both surface as NetworkException; other Apollo
        // errors are rethrown unchanged.
        if ((t is ApolloHttpException && t.statusCode == AbortInterceptor.AbortErrorCode.INTERNAL_NETWORK_EXCEPTION_CODE.invoke()) || t is ApolloNetworkException) {
            throw NetworkException(t.message ?: "")
        }

        throw t
    }
}
