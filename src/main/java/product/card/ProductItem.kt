/*
 * Declares the product fields that ProductViewModel reads to build a card, plus one mutable
 * favourite flag and a helper that picks which price to show.
 */
package product.card

import badge.BadgeType
import com.alrato.database.feature.product.model.CachedProductImageUrls
import com.alrato.database.feature.product.model.CachedProductType
import com.alrato.database.feature.product.model.CachedPromotionType
import com.alrato.database.feature.product.model.CachedServings
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.search.domain.model.ProductTag

interface ProductItem {
  val displayName: String?
  val subtitle: String?
  val productCode: String?
  val averageRating: Float
  val brandName: String?
  val price: Price?
  val offerPrice: Price?
  val promotionText: String?
  val promotionType: CachedPromotionType?
  val tags: List<ProductTag>
  val isRestricted: Boolean
  val servings: CachedServings?
  val quantity: Quantity?
  val quantityInfo: Quantity?
  val unitSize: Quantity?
  val stockCount: Int
  val quantityInTrolley: Int
  val sizeDescription: String?
  val defaultQuantity: Quantity?
  val isSoldLoose: Boolean
  val availability: BadgeType?
  val isAvailable: Boolean
  val isMultiBuy: Boolean
  /**
   * The only mutating member; ProductViewModel.setFavourite calls it alongside updating its own
   * observable flag.
   */
  fun setFavourite(favourite: Boolean)
  val isFavourite: Boolean
  val name: String
  val productType: CachedProductType?
  val isPromotionVisible: Boolean
  val imageUrls: CachedProductImageUrls?
  val fallbackName: String?

  object PriceHelper {
    @JvmStatic
    fun getEffectivePrice(productItem: ProductItem): Price? {
      // The offer price wins whenever it is present. With both set it returns offerPrice; with
      // offerPrice null it falls back to price, which may itself be null.
      return productItem.offerPrice ?: productItem.price
    }
  }
}
