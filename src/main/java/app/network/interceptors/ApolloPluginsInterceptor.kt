package app.network.interceptors

import SA.R
import SA.i_2
import app.telemetry.GraphQLErrorReporter
import g5.G_2
import g5.f_2
import g5.g_2
import m5.a_2
import m5.b_2

class ApolloPluginsInterceptor(private val apolloPlugins: GraphQLErrorReporter) : a_2 {
    /**
     * Only responses for which b() returns true reach reportGraphError.
     */
    override fun <D : G_2.a_2> a(request: f_2<D>, chain: b_2): i_2<g_2<D>> = chain.a(request).R { response ->
        if (response.b()) apolloPlugins.reportGraphError(response)
    }
}
