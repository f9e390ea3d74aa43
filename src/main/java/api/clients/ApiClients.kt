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
            // The post service is built against privacyUrl rather than baseUrl, so the two clients
            // can reach different hosts.
            return clientFactory.createService(
                LoyaltyPostService::class.java,
                environmentProvider.getPrivacyUrl(),
            )
        }
        fun provideSecondClient(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): LoyaltyGetService {
            // Reads go through baseUrl; changing one URL affects only its own client.
            return clientFactory.createService(
                LoyaltyGetService::class.java,
                environmentProvider.getBaseUrl(),
            )
        }
    }
}
