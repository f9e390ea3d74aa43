/*
 * Supplies a LoyaltyGetService to the dependency graph. get() pulls an ApiClientFactory and a
 * UrlSource from their providers and passes them to the static provideOrderCache. That method
 * delegates to ApiClients.Companion.provideSecondClient. The static method can also be called
 * directly with ready-made arguments.
 */
package api.clients;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.apiclient.ApiClientFactory;
import endpoints.UrlSource;
import loyalty.LoyaltyGetService;

public final class OrderCacheProviderModule implements Factory<LoyaltyGetService> {
  private final Provider<ApiClientFactory> apiClientFactoryProvider;

  private final Provider<UrlSource> urlSourceProvider;

  public OrderCacheProviderModule(Provider<ApiClientFactory> apiClientFactoryProvider,
      Provider<UrlSource> urlSourceProvider) {
    this.apiClientFactoryProvider = apiClientFactoryProvider;
    this.urlSourceProvider = urlSourceProvider;
  }

  @Override
  public LoyaltyGetService get() {
    // Both dependencies are fetched again on every get(), and nothing is cached in this class, so
    // any reuse depends on how the providers are scoped.
    return provideOrderCache(apiClientFactoryProvider.get(), urlSourceProvider.get());
  }

  public static LoyaltyGetService provideOrderCache(final ApiClientFactory apiClientFactory,
      final UrlSource urlSource) {
    // A null from provideSecondClient throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions
        .checkNotNullFromProvides(
        ApiClients.Companion.provideSecondClient(apiClientFactory, urlSource));
  }
}
