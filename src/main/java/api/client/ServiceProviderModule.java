/*
 * Supplies a MembershipClient for injection: get() asks each provider for an ApiClientFactory and
 * a UrlSource on every call and passes both to the static provideRepository. That method builds
 * the client through ApiClientProvider's companion.
 */
package api.client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.membership.MembershipClient;

public final class ServiceProviderModule implements Factory<MembershipClient> {
  private final Provider<ApiClientFactory> factoryProvider;

  private final Provider<UrlSource> urlSourceProvider;

  public ServiceProviderModule(Provider<ApiClientFactory> factoryProvider,
          Provider<UrlSource> urlSourceProvider) {
    this.factoryProvider = factoryProvider;
    this.urlSourceProvider = urlSourceProvider;
  }

  @Override
  public MembershipClient get() {
    return provideRepository(factoryProvider.get(), urlSourceProvider.get());
  }

  public static MembershipClient provideRepository(
          ApiClientFactory factory,
          UrlSource urlSource) {
    // Throws if createClient returns null, so callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(ApiClientProvider.Companion.createClient(factory, urlSource));
  }
}
