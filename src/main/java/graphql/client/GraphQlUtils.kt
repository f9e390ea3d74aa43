package graphql.client

import android.content.Context
import app.url.UrlProvider
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Resolves the URL a GraphQL operation is sent to: the environment's GraphQL endpoint with the
 * operation's tag alias as the "tag" query parameter, as TagInterceptor adds it to sent requests.
 */
class GraphQlUtils(
    private val context: Context,
    private val urlProvider: UrlProvider
) {

    /**
     * tagResId is one of the graphql_tag_* string resources (see GraphQlTagMap).
     */
    fun resolveUrl(tagResId: Int): String =
        urlProvider.getGraphqlUrl().toHttpUrl().newBuilder()
            .addQueryParameter(TAG, context.getString(tagResId))
            .build()
            .toString()

    companion object {
        private const val TAG = "tag"
    }
}
