/*
 * Creates the service for the remote API. The client factory builds a DaldeRiaApi client for the
 * help URL from the URL source, and DaldeRiaServiceImpl wraps that client together with the
 * environment's short name.
 */
package app.network3

import app.apiclient.ApiClientFactory
import app.dalderia.DaldeRiaService
import app.dalderia.DaldeRiaServiceImpl
import dalderia.remotes.DaldeRiaApi
import endpoints.UrlSource
import kotlin.jvm.JvmSuppressWildcards

abstract class NetworkClientProvider {

    companion object ClientProviderFactory {
        @JvmSuppressWildcards
        fun createClient(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): DaldeRiaService = DaldeRiaServiceImpl(
            clientFactory.createService(
                DaldeRiaApi::class.java,
                environmentProvider.getHelpUrl()
            ),
            environmentProvider.getEnvironmentShortName()
        )
    }
}
