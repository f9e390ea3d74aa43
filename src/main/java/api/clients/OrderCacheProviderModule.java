package api.clients;

import Bz.e_2;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.LoyaltyGetService;

public final class OrderCacheProviderModule implements e_2 {

  /**
   * Returns the LoyaltyGetService that ApiClients builds from the given factory and URL source.
   */
  public static LoyaltyGetService provideOrderCache(final ApiClientFactory apiClientFactory,
      final UrlSource urlSource) {
    return Bz.d_2
        .c(
        ApiClients.Companion.provideLoyaltyGetService(apiClientFactory, urlSource));
  }
}
