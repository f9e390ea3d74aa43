/*
 * Supplies a LoyaltyPostService to the dependency graph. get() pulls an ApiClientFactory and a
 * UrlSource from their providers and hands them to the static provideOrderRepository. That method
 * delegates to ApiClients.Companion.provideFirstClient. The static method can also be called
 * directly with ready-made arguments.
 */
package api.clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.LoyaltyPostService;

public final class OrderProviderModule implements Factory<LoyaltyPostService> {
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  private final Provider<UrlSource> urlSourceProvider;

  public OrderProviderModule(Provider<ApiClientFactory> apiClientFactoryProvider,
      Provider<UrlSource> urlSourceProvider) {
    this.apiClientFactoryProvider = apiClientFactoryProvider;
    this.urlSourceProvider = urlSourceProvider;
  }

  @Override
  public LoyaltyPostService get() {
    // Both dependencies are fetched again on every get(), and nothing is cached in this class, so
    // any reuse depends on how the providers are scoped.
    return provideOrderRepository(apiClientFactoryProvider.get(), urlSourceProvider.get());
  }

  public static LoyaltyPostService provideOrderRepository(final ApiClientFactory apiClientFactory,
      final UrlSource urlSource) {
    // A null from provideFirstClient throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions
        .checkNotNullFromProvides(
        ApiClients.Companion.provideFirstClient(apiClientFactory, urlSource));
  }
}
