/*
 * Implements FavouritesService on top of the FavouritesApi client. Each method first registers its
 * own tag through addRequestPermissions; every method except refreshFavourites also passes a
 * session-token, access-type request policy. It then builds query parameters, calls the client
 * with the same tag and environmentShortName, and awaits the response. Category and product
 * lookups also send the customer order id, read from CustomerOrderIdProvider on each call. Product
 * results skip body logging and instead pass through ConflictRemover and SearchResultMapper.
 */
package app.favourites2

import app.account4.CustomerOrderIdProvider
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.sdk.services.search.model.SearchParams
import app.datetime.DateFormatterUtils
import app.extensions.awaitBody
import app.extensions.awaitUnit
import app.search3.QueryParam.INCLUDES
import app.search3.QueryParam.INCLUDE_CONTENT
import app.search3.QueryParam.INCLUDE_RECOMMENDATIONS
import app.search3.QueryParam.LAST_PURCHASE
import favourites2.FavouritesApi
import app.annotations.BodyLogger
import app.cache.mapping.ConflictRemover
import app.cache.mapping.SearchResultMapper
import app.cache.mapping.toIncludesParams
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.dependencies.RequestPermissions
import app.filters.SearchParam.SIZE
import app.filters.SearchParam.SORT_BY
import app.filters.SearchParam.START

class FavouritesRestService(
  private val client: FavouritesApi,
  private val environmentShortName: String,
  private val getCustomerOrderId: CustomerOrderIdProvider
) : FavouritesService, RequestPermissions {

  /**
   * Picks the includes value: true sends bought-in-branch plus the bought-online and user-selected
   * sources, and false sends only those two.
   */
  private fun Boolean.includesParam() = if (this) INCLUDES_IN_STORE else INCLUDES_ONLINE

  /**
   * Prefixes GTE to the date that DateFormatterUtils.formatMonthsAgo gives for
   * SERVER_COMMERCE_THRESHOLD (13) months, in yyyy-MM-dd form, which yields a gte: lower bound on
   * the last purchase.
   */
  private fun lastPurchaseFilter() =
    GTE + DateFormatterUtils.formatMonthsAgo(
      SERVER_COMMERCE_THRESHOLD,
      "yyyy-MM-dd"
    )

  override suspend fun refreshFavourites(inStoreFavouritesEnabled: Boolean) =
    addRequestPermissions(TAG).run {
      val map = mapOf(
        LAST_PURCHASE.paramName to lastPurchaseFilter(),
        INCLUDES.paramName to inStoreFavouritesEnabled.includesParam()
      )
      client.listFavourites(
          tag = TAG,
          environment = environmentShortName,
          params = map
        ).awaitBody()
        .also(BodyLogger::logBodies)
    }

  override suspend fun getFavouritesCategories(inStoreFavouritesEnabled: Boolean) =
    addRequestPermissions(
      CATEGORIES_TAG,
      RequestPolicy.Builder()
        .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
        .tokenType(TokenType.ACCESS)
        .build()
    ).run {
      // Requests a single item starting at 0, with content and recommendations turned off and
      // sorted by purchase frequency, because only the response's categories are returned.
      val map = mapOf(
        INCLUDES.paramName to inStoreFavouritesEnabled.includesParam(),
        INCLUDE_CONTENT.paramName to false.toString(),
        INCLUDE_RECOMMENDATIONS.paramName to false.toString(),
        START.paramName to 0.toString(),
        SIZE.paramName to 1.toString(),
        SORT_BY.paramName to SortBy.PURCHASE_FREQUENCY.productsEndpoint
      )
      client.listOrderFavourites(
          tag = CATEGORIES_TAG,
          environment = environmentShortName,
          customerOrderId = getCustomerOrderId.customerOrderId.toString(),
          params = map
        )
        .awaitBody()
        .also(BodyLogger::logBodies)
        .categories
    }

  override suspend fun addFavourite(lineNumber: String) =
    addRequestPermissions(
      ADD_TAG,
      RequestPolicy.Builder()
        .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
        .tokenType(TokenType.ACCESS)
        .build()
    ).run {
      client.updateFavourite(
          tag = ADD_TAG,
          environment = environmentShortName,
          lineNumber = lineNumber
        )
        .awaitBody()
        .also(BodyLogger::logBodies)
    }

  override suspend fun removeFavourite(lineNumber: String) =
    addRequestPermissions(
      REMOVE_TAG,
      RequestPolicy.Builder()
        .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
        .tokenType(TokenType.ACCESS)
        .build()
    ).run {
      // Awaits a response without a body, so this method returns Unit, which is still passed to
      // BodyLogger.logBodies.
      client.deleteFavourite(
          tag = REMOVE_TAG,
          environment = environmentShortName,
          lineNumber = lineNumber
        )
        .awaitUnit()
        .also(BodyLogger::logBodies)
    }

  override suspend fun getFavouriteProducts(
    favouriteParams: SearchParams.TextSearchParams,
    inStoreFavouritesEnabled: Boolean
  ) = addRequestPermissions(
    PRODUCTS_TAG,
    RequestPolicy.Builder()
      .auth(TokenRequirement.SESSION_TOKEN_REQUIRED)
      .tokenType(TokenType.ACCESS)
      .build()
  ).run {
    // Uses the same endpoint as getFavouritesCategories, but the caller's search params are
    // converted with the includes value instead of the fixed one-item query.
    client.listOrderFavourites(
        tag = PRODUCTS_TAG,
        environment = environmentShortName,
        customerOrderId = getCustomerOrderId.customerOrderId.toString(),
        params = favouriteParams.toIncludesParams(
          includes = inStoreFavouritesEnabled.includesParam()
        )
      )
      .awaitBody()
      .let(ConflictRemover::stripFavouritesConflicts)
      .let { SearchResultMapper.mapBatchResponse(favouriteParams, it) }
  }

  companion object {
    /**
     * Number of months back used by lastPurchaseFilter.
     */
    private const val SERVER_COMMERCE_THRESHOLD = 13L
    private const val GTE = "gte:"
    /**
     * Each tag is used twice, once to register permissions and once on the matching client call,
     * so the two must stay in sync.
     */
    private const val TAG = "FavouritesRestService-refreshFavourites"
    private const val CATEGORIES_TAG = "FavouritesRestService-getFavouritesCategories"
    private const val ADD_TAG = "FavouritesRestService-addFavourite"
    private const val REMOVE_TAG = "FavouritesRestService-removeFavourite"
    private const val PRODUCTS_TAG = "FavouritesRestService-getFavouriteProducts"

    private const val INCLUDES_IN_STORE = "bought-in-branch,bought-online,user-selected"
    private const val INCLUDES_ONLINE = "bought-online,user-selected"
  }
}
