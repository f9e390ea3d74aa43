/*
 * Assembles repositories by hand from their remote, cache and threading collaborators, one factory
 * function per repository in the companion object. Most remote parts are made by
 * ApiClientFactory.createService with an API interface class and UrlSource.helpUrl, then wrapped
 * together with environmentShortName. Local parts wrap Room DAOs. Authentication state is passed
 * as a function rather than a value, so consumers can read the current state whenever they invoke
 * it. The functions never call one another. The SearchRepository built by provideSearchRepository
 * is a parameter of provideTrolleyRepository, so a caller has to build it first.
 */
package app.di3

import android.content.Context
import app.account3.AccountInfoFetcher
import app.account4.CustomerIdProvider
import app.account4.CustomerOrderIdProvider
import app.apiclient.ApiClientFactory
import app.apiclient.ApolloClientProvider as GraphClientFactory
import app.customer.profile.CustomerProfileRepository
import app.database.trolley.ConflictDao
import app.database.trolley.DeliveryTrackDao
import app.database.trolley.FavouriteDao
import app.database.trolley.HomeContentDao
import app.database.trolley.OrderDao
import app.database.trolley.ProductDetailDao
import app.database.trolley.ShoppingListDao
import app.database.trolley.SlotInfoDao
import app.database.trolley.TaxonomyCategoryDao
import app.database.trolley.TrolleyDao
import app.database.trolley.TrolleyItemDao
import app.delivery2.DeliveryTrackingApi
import app.delivery3.DeliveryTrackingRepository
import app.delivery3.DeliveryTrackingRepositoryImpl
import app.delivery4.DeliveryTrackRepositoryImpl
import app.dispatch.DispatcherProvider
import favourites2.FavouritesApi
import app.favourites2.FavouritesRestService
import favourites3.FavouriteRepositoryImpl
import app.favourites3.FavouritesRepository
import app.orders.api.InstantOrderService
import app.orders5.OrdersRepository
import app.orders5.OrderRepositoryImpl
import app.payment2.PaymentOrchestrationApi
import app.payment3.PaymentCardApi
import app.pricing.PricingServiceImpl
import app.pricing.remote.PricingClient as PricingService
import app.service.TrolleyRepository
import app.service.TrolleyRepository2
import app.shoppinglist.ShoppingListRepository
import app.shoppinglist.ShoppingListRepository2
import app.slot3.SlotGraphQlClient
import app.taxonomy.TaxonomyCategoryFilter
import app.taxonomy2.TaxonomyApi
import app.taxonomy2.TaxonomyRepository
import app.taxonomy2.TaxonomyRepositoryImpl
import app.taxonomy2.TaxonomyRestService
import app.transactions.RoomTransactionRunner
import app.transactions.TransactionRunner
import app.trolley.cache.TrolleyUpdateQueue
import app.trolley.pricing.RemoteTrolleyPricer
import app.trolley.pricing.TrolleyPricer
import trolley6.TrolleyService
import app.url.UrlProvider
import app.profile.AccountProfileApi
import app.trolley7.TrolleyRepository as TrolleyRepositoryImpl
import address.cache.AddressSlotCache
import app.content.ContentServiceImpl
import app.content.mapper.TermsHtmlTransformer
import app.featureflags.FeatureFlagsService
import app.calendar2.OrderCalendarManager
import campaigns.CampaignRepository
import campaigns2.CampaignsDataSource
import campaigns2.CampaignsRepository
import cohorts.CustomerCohortsSource
import com.alrato.database.GroceriesDatabase
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.customer.AlratoCustomerRepository
import com.alrato.sdk.domain.core.search.SearchRepository
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.orders.model.transformers.Mapper
import content.ContentApi
import content.repository.ContentRepository
import content.repository.ContentRepositoryImpl
import customer.service.CustomerApi
import deliverytracking3.DeliveryTrackingServiceImpl
import endpoints.UrlSource
import endpoints.environmentShortName
import endpoints.helpUrl
import imageurl.ImageUrlBuilder
import kotlin.jvm.JvmSuppressWildcards
import logging.Logger
import app.loyalty.membership.MembershipRepository
import offers2.OffersDataSource
import offers2.OffersRepository
import app.offers6.OffersApi
import app.offers8.OffersMapper
import orders.OrdersApi
import payment.PaymentCardRepository
import payment.RemotePaymentCardRepository
import product.cache.ProductCacheImpl
import richtext.HtmlBlockMapper
import search.repository.SearchRepositoryImpl
import search.SearchService
import shoppinglist.cache.ShoppingListCacheImpl
import mitatra.MitaTraRestService
import ixtaLor.SlotMessageApi
import slots2.SlotMessageMapper
import slots3.SlotService
import slots3.SlotsRepositoryImpl
import taxonomy.cache.TaxonomyCacheImpl

/**
 * Never instantiated for its own sake; its factories are reached through the companion object.
 */
abstract class RepositoryModule {

    /**
     * Each function builds fresh instances on every call, so any sharing of the results is up to
     * the caller.
     */
    companion object {

        /**
         * Wraps a pricing service, built from the environment short name and a PricingService
         * client on helpUrl, in RemoteTrolleyPricer. The cast makes the inferred return type
         * TrolleyPricer instead of the concrete class.
         */
        fun provideRecipeService(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ) = RemoteTrolleyPricer(
            PricingServiceImpl(
                environmentProvider.environmentShortName,
                clientFactory.createService(PricingService::class.java, environmentProvider.helpUrl)
            )
        ) as TrolleyPricer

        /**
         * Search results go through a ProductCacheImpl over the product detail DAO. A new
         * RoomTransactionRunner is made here over the given database, separate from any runner
         * injected elsewhere.
         */
        fun provideSearchRepository(
            searchService: SearchService,
            productDetailsDao: ProductDetailDao,
            database: GroceriesDatabase,
            dispatcherProvider: DispatcherProvider
        ): SearchRepository = SearchRepositoryImpl(
            searchService = searchService,
            productDetailsCache = ProductCacheImpl(productDetailsDao),
            transactionRunner = RoomTransactionRunner(database),
            dispatcherProvider = dispatcherProvider
        )

        @JvmSuppressWildcards
        fun provideShoppingListRepository(
            shoppingListDao: ShoppingListDao,
            currentAuthenticationState: () -> AuthenticationState,
            dispatcherProvider: DispatcherProvider,
            roomTransactionRunner: RoomTransactionRunner,
            logger: Logger,
        ): ShoppingListRepository = ShoppingListRepository2(
            cache = ShoppingListCacheImpl(shoppingListDao, roomTransactionRunner),
            authenticationState = currentAuthenticationState,
            dispatcherProvider = dispatcherProvider,
            logger = logger
        )

        /**
         * Returns a SlotService that combines a GraphQL slot client, a MitaTraRestService over a
         * SlotMessageApi client, feature flags and a mapper. The SlotInfoDao is handed in under
         * the name customerDao. The same authentication function feeds the GraphQL client, so both
         * read the same state.
         */
        @JvmSuppressWildcards
        fun provideAccountDetailsRepository(
            graphClientFactory: GraphClientFactory,
            restClientFactory: ApiClientFactory,
            customerDao: SlotInfoDao,
            environmentProvider: UrlSource,
            mapper: SlotMessageMapper,
            dispatcherProvider: DispatcherProvider,
            featureFlagsService: FeatureFlagsService,
            authenticationState: () -> AuthenticationState,
            logger: Logger,
        ): SlotService = SlotsRepositoryImpl(
            slotService = SlotGraphQlClient(graphClientFactory, authenticationState),
            mitaTraService = MitaTraRestService(
                client = restClientFactory.createService(
                    SlotMessageApi::class.java,
                    environmentProvider.helpUrl
                ),
                environmentShortName = environmentProvider.environmentShortName
            ),
            featureFlagsService = featureFlagsService,
            mapper = mapper,
            customerDao = customerDao,
            dispatcherProvider = dispatcherProvider,
            logger = logger
        )

        /**
         * The remote side is a TaxonomyRestService over a TaxonomyApi client, and the local side
         * is a TaxonomyCacheImpl over the category DAO. The TaxonomyCategoryFilter is supplied as
         * the response transformer, and the injected TransactionRunner is used rather than a new
         * one.
         */
        fun provideTaxonomyRepository(
            clientFactory: ApiClientFactory,
            taxonomyDao: TaxonomyCategoryDao,
            environmentProvider: UrlSource,
            dispatcherProvider: DispatcherProvider,
            taxonomyResponseTransformer: TaxonomyCategoryFilter,
            transactionRunner: TransactionRunner,
        ): TaxonomyRepository = TaxonomyRepositoryImpl(
            remote = TaxonomyRestService(
                taxonomyApi = clientFactory.createService(
                    TaxonomyApi::class.java,
                    environmentProvider.helpUrl
                ),
                environmentShortName = environmentProvider.environmentShortName
            ),
            cache = TaxonomyCacheImpl(
                taxonomyDao = taxonomyDao
            ),
            dispatcher = dispatcherProvider,
            taxonomyResponseTransformer = taxonomyResponseTransformer,
            transactionRunner = transactionRunner
        )

        /**
         * The trolley cache is the class imported under the alias TrolleyRepositoryImpl, built
         * over four DAOs and its own new RoomTransactionRunner. A new TrolleyUpdateQueue is
         * created per call, so two repositories built here would not share queued updates.
         */
        @JvmSuppressWildcards
        fun provideTrolleyRepository(
            trolleyGraphService: TrolleyService,
            searchRepository: SearchRepository,
            database: GroceriesDatabase,
            trolleyItemDao: TrolleyItemDao,
            trolleyDao: TrolleyDao,
            conflictsDao: ConflictDao,
            productDetailsDao: ProductDetailDao,
            dispatcherProvider: DispatcherProvider,
            logger: Logger,
        ): TrolleyRepository = TrolleyRepository2(
            remoteDataSource = trolleyGraphService,
            searchRepository = searchRepository,
            trolleyCache = TrolleyRepositoryImpl(
                transactionRunner = RoomTransactionRunner(database),
                trolleyItemDao = trolleyItemDao,
                trolleyDao = trolleyDao,
                conflictsDao = conflictsDao,
                productDetailsDao = productDetailsDao
            ),
            trolleyUpdateQueue = TrolleyUpdateQueue(),
            dispatcherProvider = dispatcherProvider,
            logger = logger,
        )

        /**
         * Arguments are positional. The first is the remote service, built from a
         * DeliveryTrackingApi client, the environment short name and the authentication function.
         * The second is the DAO-backed local store, followed by the dispatcher and the logger.
         */
        @JvmSuppressWildcards
        fun provideDeliveryTrackRepository(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            currentAuthenticationState: () -> AuthenticationState,
            deliveryTrackDao: DeliveryTrackDao,
            logger: Logger,
            dispatcherProvider: DispatcherProvider,
        ): DeliveryTrackingRepository = DeliveryTrackingRepositoryImpl(
            DeliveryTrackingServiceImpl(
                clientFactory.createService(
                    DeliveryTrackingApi::class.java,
                    environmentProvider.helpUrl
                ),
                environmentProvider.environmentShortName,
                currentAuthenticationState
            ),
            DeliveryTrackRepositoryImpl(deliveryTrackDao), dispatcherProvider, logger
        )

        /**
         * ContentServiceImpl receives five UrlProvider paths positionally. Their order must match
         * its constructor, because swapping two same-typed paths would still compile but request
         * the wrong content. The two fallback suppliers come from this package and parse their
         * JSON only when invoked, so the Context is held until then.
         */
        @JvmSuppressWildcards
        fun provideHomeContentRepository(
            context: Context,
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            urlProvider: UrlProvider,
            getCustomerId: CustomerIdProvider,
            homeContentDao: HomeContentDao,
            dispatcherProvider: DispatcherProvider,
            htmlTransformer: TermsHtmlTransformer,
            htmlMapper: HtmlBlockMapper,
            logger: Logger
        ): ContentRepository =
            ContentRepositoryImpl(
                ContentServiceImpl(
                    clientFactory.createService(ContentApi::class.java, environmentProvider.helpUrl),
                    urlProvider.homeContentPath,
                    urlProvider.loyaltyHubBenefitsContentPath,
                    urlProvider.landingScreenContentPath,
                    urlProvider.valtaViaContentFaqsPath,
                    urlProvider.valtaViaEvvaViaPath,
                    getCustomerId,
                    environmentProvider.environmentShortName
                ),
                homeContentDao,
                ImageUrlBuilder(),
                dispatcherProvider,
                contentCardCarouselFallback(context),
                valtaViaFaqsFallback(context),
                htmlTransformer,
                htmlMapper,
                logger
            )

        /**
         * Only a remote side is wired: a PaymentOrchestrationApi over a PaymentCardApi client with
         * the environment short name and authentication function, with no local cache or
         * dispatcher.
         */
        @JvmSuppressWildcards
        fun providePaymentCardRepository(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            currentAuthenticationState: () -> AuthenticationState
        ): PaymentCardRepository = RemotePaymentCardRepository(
            PaymentOrchestrationApi(
                clientFactory.createService(PaymentCardApi::class.java, environmentProvider.helpUrl),
                environmentProvider.environmentShortName,
                currentAuthenticationState
            )
        )

        /**
         * Favourites are fetched through a FavouritesRestService that also takes the customer
         * order id provider. They are cached in a FavouriteRepositoryImpl, while product details
         * get their own ProductCacheImpl over the same DAO used by search.
         */
        @JvmSuppressWildcards
        fun provideFavouritesRepository(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            favouritesDao: FavouriteDao,
            productDetailsDao: ProductDetailDao,
            dispatcherProvider: DispatcherProvider,
            transactionRunner: TransactionRunner,
            getCustomerOrderId: CustomerOrderIdProvider
        ): FavouritesRepository = FavouritesRepository(
            remote = FavouritesRestService(
                client = clientFactory.createService(
                    FavouritesApi::class.java,
                    environmentProvider.helpUrl
                ),
                environmentShortName = environmentProvider.environmentShortName,
                getCustomerOrderId = getCustomerOrderId
            ),
            favouritesCache = FavouriteRepositoryImpl(
                dao = favouritesDao
            ),
            productDetailsCache = ProductCacheImpl(productDetailsDao),
            dispatcher = dispatcherProvider,
            transactionRunner = transactionRunner
        )

        /**
         * The inner repository is written fully qualified because it shares the simple name
         * OffersRepository with the imported outer class. The inner one talks to the OffersApi
         * client, and the outer one adds the dispatcher, the mapper and the authentication
         * function.
         */
        @JvmSuppressWildcards
        fun provideBasketRepository(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            dispatcherProvider: DispatcherProvider,
            mapper: OffersMapper,
            authenticationState: () -> AuthenticationState
        ): OffersDataSource =
            OffersRepository(
                app.offers7.OffersRepository(
                    clientFactory.createService(
                        OffersApi::class.java,
                        environmentProvider.helpUrl
                    ),
                    environmentProvider.environmentShortName
                ),
                dispatcherProvider,
                mapper,
                authenticationState
            )

        /**
         * CampaignRepository receives the client factory itself instead of a created service
         * client. The logger is passed positionally after named arguments, which Kotlin accepts
         * only because it sits in its own third parameter position.
         */
        @JvmSuppressWildcards
        fun provideAuthService(
            clientFactory: ApiClientFactory,
            currentAuthenticationState: () -> AuthenticationState,
            dispatcherProvider: DispatcherProvider,
            logger: Logger
        ): CampaignsDataSource = CampaignsRepository(
            remote = CampaignRepository(clientFactory, currentAuthenticationState),
            dispatcherProvider = dispatcherProvider,
            logger
        )

        /**
         * Both the GraphQL and REST order services are injected ready-made. The OrderDao serves
         * directly as the cache, and the calendar manager is passed as alratoCalendar. A new
         * RoomTransactionRunner is built over the database.
         */
        @JvmSuppressWildcards
        fun provideOrdersRepository(
            currentAuthenticationState: () -> AuthenticationState,
            database: GroceriesDatabase,
            ordersDao: OrderDao,
            calendar: OrderCalendarManager,
            graphService: OrdersApi,
            restService: InstantOrderService,
            mapper: Mapper,
            dispatcherProvider: DispatcherProvider,
            logger: Logger
        ): OrdersRepository = OrderRepositoryImpl(
            authenticationState = currentAuthenticationState,
            graphService = graphService,
            restService = restService,
            alratoCalendar = calendar,
            cache = ordersDao,
            mapper = mapper,
            transactionRunner = RoomTransactionRunner(database),
            dispatcher = dispatcherProvider,
            logger = logger
        )

        /**
         * Pure wiring: every collaborator is injected, and each is passed by the parameter name of
         * the same meaning, so no instance is created here.
         */
        @JvmSuppressWildcards
        fun provideCustomerRepository(
            customerService: CustomerApi,
            customerProfileCache: CustomerProfileRepository,
            customerCache: AddressSlotCache,
            membershipCache: MembershipRepository,
            cohortsService: CustomerCohortsSource,
            dispatcherProvider: DispatcherProvider,
            authenticationState: () -> AuthenticationState,
            accountOrchestrationGraphService: AccountInfoFetcher,
            accountOrchestrationRestService: AccountProfileApi,
            logger: Logger,
        ): CustomerRepository =
            AlratoCustomerRepository(
                customerCache = customerCache,
                customerProfileCache = customerProfileCache,
                customerService = customerService,
                cohortsService = cohortsService,
                membershipCache = membershipCache,
                dispatcherProvider = dispatcherProvider,
                authenticationState = authenticationState,
                accountOrchestrationGraphService = accountOrchestrationGraphService,
                accountOrchestrationRestService = accountOrchestrationRestService,
                logger = logger
            )
    }
}
