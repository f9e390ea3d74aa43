package app.network.interceptors2

import app.network.interceptors.ChainInterceptor
import okhttp3.Response
import state.RequestInfo

/**
 * A network interceptor which adds a query parameter to graphql requests.  If the request exists
 * in a map passed to the constructor, the action is added as the query value.
 *
 * @param tagsAndNames a map of graphql operation names to aliases.
 */
internal class TagInterceptor(private val tagsAndNames: Map<String, String>) : ChainInterceptor {
    override fun intercept(chain: ChainInterceptor.ChainWrapper): Response {
        val chainWrapper = chain.wrapper
        if (chainWrapper.isGraphQl()) {
            // An operation name missing from the map gives a null tag, so the parameter is added
            // with no value.
            val tag = tagsAndNames[chainWrapper.getOperationName()]
            val request = chainWrapper.request
            // addQueryParameter appends, so an existing tag parameter is kept alongside the new
            // one.
            val url = request.url.newBuilder()
                    .addQueryParameter(TAG, tag)
                    .build()
            val builder = request.newBuilder().url(url)
            return chain.proceed(RequestInfo(builder.build()))
        }
        // Requests that are not GraphQL pass through untouched.
        return chain.proceed(chainWrapper)
    }

    companion object {
        private val TAG = "tag"
    }


}
