/*
 * Apollo interceptor that passes each request down the chain unchanged and watches the returned
 * response flow, handing responses that carry GraphQL errors to the injected reporter.
 */
package app.network.interceptors

import app.telemetry.GraphQLErrorReporter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ApolloPluginsInterceptor(private val apolloPlugins: GraphQLErrorReporter) : ApolloInterceptor {
    /**
     * Only responses for which hasErrors() returns true reach reportGraphError.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> = chain.proceed(request).onEach { response ->
        if (response.hasErrors()) apolloPlugins.reportGraphError(response)
    }
}
