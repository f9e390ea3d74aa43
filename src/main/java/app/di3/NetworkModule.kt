package app.di3

import android.content.Context
import app.apiclient.ApiClientFactory
import app.apiclient.ApiClientFactoryImpl
import app.auth2.SessionGraphQlClient
import app.auth4.AuthClient
import app.network.interceptors.BasicRequestInterceptor
import app.network.interceptors.TalveRaInterceptor
import app.network.interceptors.UserAgentInterceptor
import app.network.performance.NetworkPerformanceTracker
import app.resources2.R
import app.resources2.StringResources
import app.url.UrlProvider
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import graphql.client.GraphQlUtils
import logging.Logger
import okhttp3.OkHttpClient

/**
 * Builds the HTTP and GraphQL clients that ApiClientFactoryImpl holds. The factory comes first,
 * without clients, because the session client and so the authenticator need it (as the
 * ApolloClientProvider), while the OkHttpClient needs the authenticator for its interceptors;
 * connectClients then hands the clients and the authenticator to the factory, before any
 * createService or apolloClient use.
 */
abstract class NetworkModule {

    companion object {

        fun provideApiClientFactory(talveRaInterceptor: TalveRaInterceptor): ApiClientFactoryImpl =
            ApiClientFactoryImpl(talveRaInterceptor)

        fun provideGraphQlUtils(context: Context, urlProvider: UrlProvider): GraphQlUtils =
            GraphQlUtils(context, urlProvider)

        fun provideSessionGraphQlClient(
            context: Context,
            clientFactory: ApiClientFactory,
            graphQlUtils: GraphQlUtils
        ): SessionGraphQlClient =
            SessionGraphQlClient(clientFactory, graphQlUtils, context.getString(StringResources.graph_client_id))

        /**
         * Every request gets the app headers first; TalveRaInterceptor then holds or aborts it while
         * the holding screen is pending or on; BasicRequestInterceptor runs the tag, token,
         * re-authentication and performance interceptors and retries by the request's policy.
         * tagsAndNames is GraphQlTagMap.graphQlTagMap().
         */
        fun provideHttpClient(
            context: Context,
            talveRaInterceptor: TalveRaInterceptor,
            authenticator: AuthClient,
            networkPerformanceTracker: NetworkPerformanceTracker,
            tagsAndNames: Map<String, String>,
            logger: Logger
        ): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor(context, context.getString(R.string.api_key)))
                .addInterceptor(talveRaInterceptor)
                .addInterceptor(
                    BasicRequestInterceptor(authenticator, networkPerformanceTracker, tagsAndNames, logger)
                )
                .build()

        /**
         * GraphQL goes to the environment's GraphQL URL through the same OkHttpClient, so its
         * requests pass the same interceptors as the REST ones.
         */
        fun provideApolloClient(httpClient: OkHttpClient, urlProvider: UrlProvider): ApolloClient =
            ApolloClient.Builder()
                .serverUrl(urlProvider.getGraphqlUrl())
                .okHttpClient(httpClient)
                .build()

        fun connectClients(
            clientFactory: ApiClientFactoryImpl,
            httpClient: OkHttpClient,
            apolloClient: ApolloClient,
            authenticator: AuthClient
        ) {
            clientFactory.httpClient = httpClient
            clientFactory.apolloClient = apolloClient
            clientFactory.setAuthenticator(authenticator)
        }
    }
}
