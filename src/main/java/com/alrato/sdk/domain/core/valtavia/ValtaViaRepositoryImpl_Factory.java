/*
 * Dagger factory for ValtaViaRepositoryImpl holding five providers, one per constructor argument.
 * Each get resolves every provider afresh and hands the values to newInstance, which calls the
 * constructor. create builds the factory from the same five providers in the same order.
 */
package com.alrato.sdk.domain.core.valtavia;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.account4.CustomerIdProvider;
import app.customer.profile.CustomerProfileRepository;
import app.valtavia.api.ValtaViaService;
import app.dispatch.DispatcherProvider;
import app.featureflags.FeatureFlagsService;

public final class ValtaViaRepositoryImpl_Factory implements Factory {
    /**
     * Field names follow the constructor parameter names of ValtaViaRepositoryImpl, so
     * customerProfileCacheProvider supplies a CustomerProfileRepository and getCustomerIdProvider
     * a CustomerIdProvider.
     */
    private final Provider<CustomerProfileRepository> customerProfileCacheProvider;
    private final Provider<ValtaViaService> valtaViaServiceProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<FeatureFlagsService> featureFlagsServiceProvider;
    private final Provider<CustomerIdProvider> getCustomerIdProvider;

    /**
     * Providers are stored as given with no null check, so a null provider only shows up as an
     * exception when get runs.
     */
    public ValtaViaRepositoryImpl_Factory(Provider<CustomerProfileRepository> customerProfileCacheProvider, Provider<ValtaViaService> valtaViaServiceProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<FeatureFlagsService> featureFlagsServiceProvider, Provider<CustomerIdProvider> getCustomerIdProvider) {
        this.customerProfileCacheProvider = customerProfileCacheProvider;
        this.valtaViaServiceProvider = valtaViaServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.featureFlagsServiceProvider = featureFlagsServiceProvider;
        this.getCustomerIdProvider = getCustomerIdProvider;
    }

    @Override
    public ValtaViaRepositoryImpl get() {
        // Arguments follow the constructor order of ValtaViaRepositoryImpl. get(), create and
        // newInstance must change together.
        return ValtaViaRepositoryImpl_Factory.newInstance(this.customerProfileCacheProvider.get(), this.valtaViaServiceProvider.get(), this.dispatcherProvider.get(), this.featureFlagsServiceProvider.get(), this.getCustomerIdProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor. The five types are all distinct, so a
     * swapped argument fails to compile rather than misrouting a dependency.
     */
    public static ValtaViaRepositoryImpl_Factory create(Provider<CustomerProfileRepository> customerProfileCacheProvider, Provider<ValtaViaService> valtaViaServiceProvider, Provider<DispatcherProvider> dispatcherProvider, Provider<FeatureFlagsService> featureFlagsServiceProvider, Provider<CustomerIdProvider> getCustomerIdProvider) {
        return new ValtaViaRepositoryImpl_Factory(customerProfileCacheProvider, valtaViaServiceProvider, dispatcherProvider, featureFlagsServiceProvider, getCustomerIdProvider);
    }

    public static ValtaViaRepositoryImpl newInstance(CustomerProfileRepository customerProfileCache, ValtaViaService valtaViaService, DispatcherProvider dispatcher, FeatureFlagsService featureFlagsService, CustomerIdProvider getCustomerId) {
        // Arguments pass straight through in parameter order, so a new constructor dependency
        // needs a new provider field, constructor parameter and get argument.
        return new ValtaViaRepositoryImpl(customerProfileCache, valtaViaService, dispatcher, featureFlagsService, getCustomerId);
    }
}
