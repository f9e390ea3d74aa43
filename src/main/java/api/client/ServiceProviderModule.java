package api.client;

import Bz.e_2;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.membership.MembershipClient;

public final class ServiceProviderModule implements e_2 {

  public static MembershipClient provideRepository(
          ApiClientFactory factory,
          UrlSource urlSource) {
    // Builds the membership client from the given API client factory and URL source.
    return Bz.d_2.c(ApiClientProvider.Companion.createApiClient(factory, urlSource));
  }
}
