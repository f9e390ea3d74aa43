/*
 * Turns an offers response, together with trolley lines, favourites and pending quantity changes,
 * into the screen's view state, and also builds header, loading and error states. toViewState
 * turns each offer group into a tab and picks the selected group. For that group alone it emits a
 * header item followed by one product item per product, each merged through toProductItem with its
 * trolley line, favourite and local change.
 */
package zendaza.experience.ui

import app.torroza.state.GroupTab
import app.torroza.state.TorroZaHeaderState
import app.torroza.state.TorroZaViewState
import app.persistent.persistentListOf
import app.persistent.toPersistentList
import app.cache.mapping.toSearchProduct
import app.mapping.toProduct
import app.caldetia.errors.CaldeTiaError
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.offersexperience.OfferGroups
import com.alrato.sdk.domain.core.offersexperience.Offers
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.services.search.client.model.BatchProductDetail
import com.alrato.ui.utils.StringContent
import conflict.extensions.getHighestPriorityConflict
import favourites4.Favourite
import favourites4.findByLineNumber
import search.list.SearchListItem
import trolley4.findByLineNumber
import java.time.format.DateTimeFormatter

class TorroZaViewStateMapper {
  /**
   * Both dates use a day, full month name and four-digit year pattern. They fill the range label's
   * two arguments in start, end order.
   */
  private fun toDateRange(offers: Offers): StringContent {
    val start = offers.startDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
    val end = offers.endDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
    val formatArgs = listOf(start, end)
    return StringContent.Resources(
      resId = R.string.meal_deal_date_range_label,
      stringArgs = formatArgs
    )
  }

  private fun toGroupsSubtitle(offers: Offers): String {
    // Each name loses everything up to and including its first "Add ", and the results are joined
    // with " + ", so "Add Drink" and "Add Dessert" give "Drink + Dessert". A name without the
    // token is kept whole, because substringAfter returns the whole string when the delimiter is
    // missing.
    return offers.groups.joinToString(separator = " + ", transform = { group: OfferGroups ->
      val removeToken = "Add "
      group.name.substringAfter(delimiter = removeToken)
    })
  }

  private fun toProductItem(
    product: Product,
    trolleyItem: CachedTrolleyItem?,
    favouriteItem: Favourite?,
    localQuantityChange: Quantity?
  ): SearchListItem.ProductItem {
    // Only the single highest-priority conflict is kept on the copied product, and finding none
    // leaves an empty conflict list.
    val conflict = product.conflicts.getHighestPriorityConflict()
    // A zero trolley quantity counts as absent, so the local change or the product's own (none) is
    // used instead.
    val filteredTrolleyQuantity = trolleyItem?.quantity?.toDomain()?.takeIf(predicate = { !it.isZero() })
    // Precedence is non-zero trolley quantity, then pending local change, then the product's own.
    val quantity = filteredTrolleyQuantity ?: localQuantityChange ?: product.trolleyQuantity
    // When a trolley line exists and has these values, they override the product's own id and
    // personalised message.
    val internalId = trolleyItem?.internalId ?: product.internalId
    val personalisedMessage = trolleyItem?.personalisedMessage ?: product.personalisedMessage
    val modifiedProduct = product.copy(
      isFavourite = favouriteItem != null,
      conflicts = if (conflict != null) {
        listOf<CachedConflict>(conflict)
      } else {
        emptyList()
      },
      trolleyQuantity = quantity,
      internalId = internalId,
      personalisedMessage = personalisedMessage
    )
    return SearchListItem.ProductItem.Content(product = modifiedProduct)
  }

  fun toViewState(
    offers: Offers,
    selectedTabId: Int?,
    favouritesData: List<Favourite>,
    trolleyData: List<CachedTrolleyItem>,
    trolleyValue: Price,
    localChanges: Map<String, Quantity>
  ): TorroZaViewState {
    val groups = offers.groups
    val tabs = groups.map(transform = { group: OfferGroups ->
      GroupTab(
        id = group.id,
        name = group.name
      )
    })
    // With no selected id the first group is used, and with no groups nothing is selected and the
    // product list ends up empty.
    val tabIdSafe = selectedTabId ?: tabs.firstOrNull()?.id
    val selectedGroup = groups.find(predicate = { it.id == tabIdSafe })
    val productsSafe = selectedGroup?.let { group ->
      val productHeader = SearchListItem.TorroZaHeader(
        title = group.name,
        description = null
      )
      // Trolley and favourite entries are matched on the product's line number, and the pending
      // change is looked up with that same line number as its string key.
      val productItems = group.products.map(transform = { dto: BatchProductDetail ->
        val domainProduct = dto.toSearchProduct().toProduct()
        val lineNumber = dto.lineNumber
        val trolleyItem = trolleyData.findByLineNumber(lineNumber)
        val favouriteItem = favouritesData.findByLineNumber(LineNumber(lineNumber))
        val localQuantityChange = localChanges.get(key = lineNumber)
        toProductItem(
          product = domainProduct,
          trolleyItem = trolleyItem,
          favouriteItem = favouriteItem,
          localQuantityChange = localQuantityChange
        )
      })
      listOf<SearchListItem>(productHeader) + productItems
    }
    // An id that matches no group gives index 0 but an empty product list, so the first tab is
    // highlighted with no products under it.
    val selectedIndex = if (selectedGroup != null) groups.indexOf(element = selectedGroup) else 0

    return TorroZaViewState(
      trolleyValue = trolleyValue,
      selectedTabIndex = selectedIndex,
      tabs = tabs.toPersistentList(),
      products = productsSafe?.toPersistentList() ?: persistentListOf()
    )
  }

  fun emptyHeader(): TorroZaHeaderState {
    return TorroZaHeaderState()
  }

  /**
   * Only the error is passed, so every other field keeps its constructor default.
   */
  fun errorState(errorType: CaldeTiaError): TorroZaViewState {
    return TorroZaViewState(
      error = errorType
    )
  }

  fun loadingState(): TorroZaViewState {
    return TorroZaViewState(
      isLoading = true
    )
  }

  fun toHeader(offer: Offers, isHighlightZendaZaEnabled: Boolean): TorroZaHeaderState {
    // With the flag on, the subtitle is built from the group names and a date range label is
    // added. With it off, the offer's own subtitle is used and no date label is passed.
    if (isHighlightZendaZaEnabled) {
      return TorroZaHeaderState(
        title = offer.name,
        subTitle = toGroupsSubtitle(offers = offer),
        dateRangeLabel = toDateRange(offers = offer)
      )
    }

    return TorroZaHeaderState(
      title = offer.name,
      subTitle = offer.subTitle
    )
  }
}
