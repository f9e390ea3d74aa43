/*
 * Dagger factory that builds a new IsPartOfCohort on every get, pulling a CustomerRepository from
 * its provider each time. create wraps a provider, and newInstance builds directly from a
 * repository.
 */
package com.alrato.sdk.domain.core.cohort.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alrato.sdk.domain.core.customer.CustomerRepository;

public final class IsPartOfCohort_Factory implements Factory {
    private final Provider<CustomerRepository> repositoryProvider;

    public IsPartOfCohort_Factory(Provider<CustomerRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public IsPartOfCohort get() {
        // Looks up the provider afresh on each call, so sharing depends on what the provider
        // returns.
        return IsPartOfCohort_Factory.newInstance(this.repositoryProvider.get());
    }

    public static IsPartOfCohort_Factory create(Provider<CustomerRepository> repositoryProvider) {
        return new IsPartOfCohort_Factory(repositoryProvider);
    }

    public static IsPartOfCohort newInstance(CustomerRepository repository) {
        return new IsPartOfCohort(repository);
    }
}
