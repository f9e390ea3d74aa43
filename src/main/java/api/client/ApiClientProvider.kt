/*
 * Builds a MembershipClient through the given factory, using the URL from the UrlSource's
 * getHelpUrl as the service address.
 */
package api.client

import app.apiclient.ApiClientFactory
import endpoints.UrlSource
import loyalty.membership.MembershipClient

abstract class ApiClientProvider {
    companion object {
        fun createClient(clientFactory: ApiClientFactory, environmentProvider: UrlSource): MembershipClient =
            clientFactory.createService(
                MembershipClient::class.java,
                environmentProvider.getHelpUrl(),
            )
    }
}
