/*
 * Builds the two loyalty service clients with the shared client factory, one typed to
 * LoyaltyPostService and one to LoyaltyGetService, and points both at the same base URL from the
 * UrlSource.
 */
package api.clients

import app.apiclient.ApiClientFactory
import endpoints.UrlSource
import loyalty.LoyaltyGetService
import loyalty.LoyaltyPostService

abstract class ApiClients {
    companion object {
        fun provideFirstClient(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): LoyaltyPostService {
            // Writes go through baseUrl, as the reads do.
            return clientFactory.createService(
                LoyaltyPostService::class.java,
                environmentProvider.getBaseUrl(),
            )
        }
        /**
         * The base URL is read on each call, so the client uses whatever the source returns when
         * it is created.
         */
        fun provideSecondClient(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): LoyaltyGetService {
            return clientFactory.createService(
                LoyaltyGetService::class.java,
                environmentProvider.getBaseUrl(),
            )
        }
    }
}
