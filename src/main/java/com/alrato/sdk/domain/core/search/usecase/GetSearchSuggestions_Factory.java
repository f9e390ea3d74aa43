/*
 * Dagger factory producing GetSearchSuggestions. get takes a SearchRepository from the stored
 * provider and passes it to newInstance, which calls the constructor; create is the static way to
 * build the factory itself.
 */
package com.alrato.sdk.domain.core.search.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.alrato.sdk.domain.core.search.SearchRepository;

public final class GetSearchSuggestions_Factory implements Factory {
    private final Provider<SearchRepository> searchRepositoryProvider;

    public GetSearchSuggestions_Factory(Provider<SearchRepository> searchRepositoryProvider) {
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public GetSearchSuggestions get() {
        return GetSearchSuggestions_Factory.newInstance(this.searchRepositoryProvider.get());
    }

    public static GetSearchSuggestions_Factory create(Provider<SearchRepository> searchRepositoryProvider) {
        return new GetSearchSuggestions_Factory(searchRepositoryProvider);
    }

    /**
     * Usable without a provider, for example when a caller already holds a repository.
     */
    public static GetSearchSuggestions newInstance(SearchRepository repository) {
        return new GetSearchSuggestions(repository);
    }
}
