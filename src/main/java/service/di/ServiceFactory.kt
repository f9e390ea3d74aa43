/*
 * Builds API clients, and the repositories and search use case that sit on top of them, for wiring
 * by a dependency container. Each API provider asks the client factory for a service bound to the
 * URL source's helpUrl and tags it with the environment short name. The matching repository
 * provider then combines that API with a dispatcher provider. The id lambdas are passed through
 * without being called here.
 */
package service.di

import app.apiclient.ApiClientFactory
import app.dispatch.DispatcherProvider
import app.recipes.mapper.RecipeSummaryRemoteToDomain
import app.recipes.remote.ContentApi
import app.recipes.remote.IngredientsApi
import app.recipes.remote.RecipesApi
import app.recipes.repository.RemoteRecipesRepository
import app.recipes.repository.RecipesRepository
import app.recipes.search.RecipeSearch
import app.recipes.search.RecipeSearchImpl
import app.recipes.search.SearchUseCase
import endpoints.UrlSource
import recipe.ingredients3.IngredientsRepository
import recipe.ingredients3.IngredientsRepositoryImpl
import recipes.RecipeRepository
import recipes.RecipeRepositoryImpl
import app.recipes.api.RecipeCategoriesApi

object ServiceFactory {
    /**
     * The service interface comes from recipes.api, while the returned wrapper is
     * app.recipes.remote.RecipesApi.
     */
    fun provideContentService(
        clientFactory: ApiClientFactory,
        environmentProvider: UrlSource,
    ): RecipesApi = RecipesApi(
        service = clientFactory.createService(
            serviceClass = recipes.api.RecipesApi::class.java,
            url = environmentProvider.helpUrl
        ),
        environment = environmentProvider.environmentShortName
    )

    /**
     * Combines a RecipesApi, such as the one provideContentService returns, with the dispatcher
     * provider and the mapper.
     */
    fun provideMapperRepository(
        service: RecipesApi,
        dispatcherProvider: DispatcherProvider,
        mapper: RecipeSummaryRemoteToDomain
    ): RecipeRepository {
        return RecipeRepositoryImpl(
            recipesApi = service,
            dispatcherProvider = dispatcherProvider,
            mapper = mapper
        )
    }

    fun provideCustomerOrderService(
        clientFactory: ApiClientFactory,
        environmentProvider: UrlSource,
        customerOrderId: () -> Int,
    ): IngredientsApi = IngredientsApi(
        service = clientFactory.createService(
            serviceClass = recipes.api.IngredientsApi::class.java,
            url = environmentProvider.helpUrl
        ),
        environment = environmentProvider.environmentShortName,
        customerOrderId = customerOrderId
    )

    fun provideCustomerOrderRepository(
        service: IngredientsApi,
        dispatcherProvider: DispatcherProvider
    ): IngredientsRepository {
        return IngredientsRepositoryImpl(
            ingredientsApi = service,
            dispatcherProvider = dispatcherProvider
        )
    }

    /**
     * Wraps the given SearchUseCase in RecipeSearchImpl, and no network client is involved.
     */
    fun provideBasketUseCase(
        useCase: SearchUseCase
    ): RecipeSearch {
        return RecipeSearchImpl(
            useCase = useCase
        )
    }

    /**
     * The customerId lambda feeds the API's cardNumber parameter.
     */
    fun provideCustomerService(
        clientFactory: ApiClientFactory,
        environmentProvider: UrlSource,
        customerId: () -> Int,
    ): ContentApi =
        ContentApi(
            service = clientFactory.createService(
                serviceClass = RecipeCategoriesApi::class.java,
                url = environmentProvider.helpUrl
            ),
            environment = environmentProvider.environmentShortName,
            cardNumber = customerId
        )

    /**
     * Pairs a ContentApi, like the one provideCustomerService builds, with a dispatcher provider
     * in RemoteRecipesRepository.
     */
    fun provideOrderService(
        service: ContentApi,
        dispatcherProvider: DispatcherProvider
    ): RecipesRepository = RemoteRecipesRepository(
        api = service,
        dispatcherProvider = dispatcherProvider
    )
}
