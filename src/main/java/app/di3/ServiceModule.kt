/*
 * Creates service clients and thin service wrappers, mostly through ApiClientFactory.createService
 * with an API interface class and helpUrl, plus environmentShortName and, where needed, the
 * authentication function. Feature flags use their own URL from UrlProvider, and the calendar
 * manager uses the account URL. Several functions end in an upcast so callers see the service
 * interface, not the implementation.
 */
package app.di3

import android.content.ContentResolver
import android.content.Context
import account.api.AccountApi
import app.account.rest.PasswordService
import app.account.rest.RestPasswordService
import app.rest.RestClient as AddressRestApi
import app.addresses.AddressService
import app.addresses.AddressServiceImpl
import app.apiclient.ApiClientFactory
import app.database.trolley.DeliveryEventDao
import valtavia.ValtaViaApi
import app.featureflags.FeatureFlagsRestService
import app.featureflags.FeatureFlagsService
import app.orders.api.InstantOrderService
import orders.OrdersClient
import app.orders.api.OrdersServiceImpl
import app.account.api.AccountApi as PasswordApi
import app.profile.AccountProfileApi
import app.profile.AccountProfileApiImpl
import app.tag.TagService
import app.url.UrlProvider
import app.calendar2.CalendarRepository
import app.calendar2.OrderCalendarManager
import cohorts.CohortsApi
import cohorts.CohortsServiceImpl
import cohorts.CustomerCohortsSource
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import endpoints.UrlSource
import endpoints.environmentShortName
import endpoints.helpUrl
import graphql.client.GraphQlTagMap
import kotlin.jvm.JvmSuppressWildcards
import logging.Logger
import orders.OrdersApi
import orders.OrdersApiImpl
import search.SearchService
import search2.SearchServiceImpl

abstract class ServiceModule {

    companion object {

        /**
         * Builds AddressServiceImpl on a client of the aliased REST interface and exposes it as
         * AddressService.
         */
        @JvmSuppressWildcards
        fun provideBasketService(
            clientFactory: ApiClientFactory,
            currentAuthenticationState: () -> AuthenticationState,
            environmentProvider: UrlSource,
        ) = AddressServiceImpl(
            client = clientFactory.createService(AddressRestApi::class.java, environmentProvider.helpUrl),
            environmentShortName = environmentProvider.environmentShortName,
            authenticationState = currentAuthenticationState
        ) as AddressService

        fun provideContentResolver(context: Context): ContentResolver =
            context.contentResolver

        /**
         * Returns CustomerCohortsSource over a CohortsApi client, passing the short name as
         * environment.
         */
        fun provideCohortsService(
            restClientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): CustomerCohortsSource =
            CohortsServiceImpl(
                client = restClientFactory.createService(CohortsApi::class.java, environmentProvider.helpUrl),
                environment = environmentProvider.environmentShortName
            )

        /**
         * Reads the resources and the account URL once, when called, and hands their values to the
         * manager.
         */
        fun provideCalendarService(
            context: Context,
            calendarProvider: CalendarRepository,
            deliveryEventDao: DeliveryEventDao,
            environmentProvider: UrlSource,
            logger: Logger
        ): OrderCalendarManager {
            val resources = context.resources
            val orderDetailsPath = environmentProvider.getAccountUrl()

            return OrderCalendarManager(
                calendarProvider,
                deliveryEventDao,
                resources,
                orderDetailsPath,
                logger
            )
        }

        /**
         * Uses account.api.AccountApi, which is a different interface from the PasswordApi alias
         * used below.
         */
        @JvmSuppressWildcards
        fun provideAccountOrchestrationRestService(
            clientFactory: ApiClientFactory,
            currentAuthenticationState: () -> AuthenticationState,
            environmentProvider: UrlSource
        ) = AccountProfileApiImpl(
            client = clientFactory.createService(
                AccountApi::class.java, environmentProvider.helpUrl
            ),
            authenticationState = currentAuthenticationState,
            environmentShortName = environmentProvider.environmentShortName
        ) as AccountProfileApi

        /**
         * Returns the raw ValtaViaApi client with no wrapper around it.
         */
        fun provideMembershipRestService(
            restClientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
        ): ValtaViaApi =
            restClientFactory.createService(ValtaViaApi::class.java, environmentProvider.helpUrl)

        /**
         * Built on urlProvider.featureFlagsUrl() instead of helpUrl, with a TagService client.
         */
        fun provideFeatureFlagsService(
            restClientFactory: ApiClientFactory,
            urlProvider: UrlProvider
        ): FeatureFlagsService = FeatureFlagsRestService(
            client = restClientFactory.createService(
                TagService::class.java,
                urlProvider.featureFlagsUrl()
            )
        )

        /**
         * Internal, so visible only within this module.
         */
        internal fun provideStorageService(context: Context): GraphQlTagMap =
            GraphQlTagMap(context)

        /**
         * OrdersApiImpl receives the factory itself and no URL source.
         */
        fun provideGraphService(
            clientFactory: ApiClientFactory
        ): OrdersApi = OrdersApiImpl(clientFactory)

        /**
         * Passes the whole UrlSource, not just its short name, next to the OrdersClient client.
         */
        fun provideRestService(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource
        ): InstantOrderService =
            OrdersServiceImpl(
                clientFactory.createService(
                    OrdersClient::class.java,
                    environmentProvider.helpUrl
                ),
                environmentProvider
            )

        /**
         * PasswordApi is the alias for app.account.api.AccountApi. The Context and the full
         * UrlSource are handed to RestPasswordService.
         */
        @JvmSuppressWildcards
        fun provideAppConfigService(
            context: Context,
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            currentAuthenticationState: () -> AuthenticationState
        ) = RestPasswordService(
            context = context,
            client = clientFactory.createService(PasswordApi::class.java, environmentProvider.helpUrl),
            environmentProvider = environmentProvider,
            authenticationState = currentAuthenticationState
        ) as PasswordService

        /**
         * Like the orders GraphQL service, SearchServiceImpl gets the factory instead of a created
         * client.
         */
        @JvmSuppressWildcards
        fun provideSearchService(
            clientFactory: ApiClientFactory,
            environmentProvider: UrlSource,
            currentAuthenticationState: () -> AuthenticationState
        ) = SearchServiceImpl(
            clientFactory = clientFactory,
            environmentProvider = environmentProvider,
            authenticationState = currentAuthenticationState
        ) as SearchService
    }
}
