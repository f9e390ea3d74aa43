package api.clients;

import Bz.e_2;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.LoyaltyPostService;

public final class OrderProviderModule implements e_2 {

  /**
   * Returns the LoyaltyPostService that ApiClients builds from the given factory and URL source.
   */
  public static LoyaltyPostService provideOrderRepository(final ApiClientFactory apiClientFactory,
      final UrlSource urlSource) {
    return Bz.d_2
        .c(
        ApiClients.Companion.provideLoyaltyPostService(apiClientFactory, urlSource));
  }
}
