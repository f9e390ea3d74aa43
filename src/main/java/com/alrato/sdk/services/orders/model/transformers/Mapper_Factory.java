/*
 * Dagger factory for Mapper. Each get pulls a PaymentStatusService, ChristmasPrefs, FlagSource and
 * FlagProvider from four providers and passes them to newInstance, which calls Mapper's
 * constructor in that order. create mirrors the constructor to build the factory.
 */
package com.alrato.sdk.services.orders.model.transformers;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.christmas3.ChristmasPrefs;
import app.flags2.FlagProvider;
import app.flags2.FlagSource;
import app.orders.api.PaymentStatusService;

/**
 * Fields are declared in a different order from the constructor parameters; only the parameter
 * order in the constructor, create, get and newInstance has to match Mapper.
 */
public final class Mapper_Factory implements Factory {
    private final Provider<ChristmasPrefs> christmasConfigStoreProvider;
    /**
     * Named for the cancelled-orders flag but typed FlagProvider, while the self-serve one below
     * is a FlagSource; the two types differ, so the compiler catches a swap between them.
     */
    private final Provider<FlagProvider> isCancelledOrdersIncidentExperienceEnabledProvider;
    private final Provider<FlagSource> isSelfServePaymentResolutionEnabledProvider;
    private final Provider<PaymentStatusService> paymentFailedStatusFetcherProvider;

    public Mapper_Factory(Provider<PaymentStatusService> paymentFailedStatusFetcherProvider, Provider<ChristmasPrefs> christmasConfigStoreProvider, Provider<FlagSource> isSelfServePaymentResolutionEnabledProvider, Provider<FlagProvider> isCancelledOrdersIncidentExperienceEnabledProvider) {
        this.paymentFailedStatusFetcherProvider = paymentFailedStatusFetcherProvider;
        this.christmasConfigStoreProvider = christmasConfigStoreProvider;
        this.isSelfServePaymentResolutionEnabledProvider = isSelfServePaymentResolutionEnabledProvider;
        this.isCancelledOrdersIncidentExperienceEnabledProvider = isCancelledOrdersIncidentExperienceEnabledProvider;
    }

    @Override
    public Mapper get() {
        // Every call resolves all four providers, so each Mapper gets whatever the providers
        // return at that moment.
        return Mapper_Factory.newInstance(this.paymentFailedStatusFetcherProvider.get(), this.christmasConfigStoreProvider.get(), this.isSelfServePaymentResolutionEnabledProvider.get(), this.isCancelledOrdersIncidentExperienceEnabledProvider.get());
    }

    public static Mapper_Factory create(Provider<PaymentStatusService> paymentFailedStatusFetcherProvider, Provider<ChristmasPrefs> christmasConfigStoreProvider, Provider<FlagSource> isSelfServePaymentResolutionEnabledProvider, Provider<FlagProvider> isCancelledOrdersIncidentExperienceEnabledProvider) {
        return new Mapper_Factory(paymentFailedStatusFetcherProvider, christmasConfigStoreProvider, isSelfServePaymentResolutionEnabledProvider, isCancelledOrdersIncidentExperienceEnabledProvider);
    }

    public static Mapper newInstance(PaymentStatusService paymentFailedStatusFetcher, ChristmasPrefs christmasConfigStore, FlagSource isSelfServePaymentResolutionEnabled, FlagProvider isCancelledOrdersIncidentExperienceEnabled) {
        return new Mapper(paymentFailedStatusFetcher, christmasConfigStore, isSelfServePaymentResolutionEnabled, isCancelledOrdersIncidentExperienceEnabled);
    }
}
