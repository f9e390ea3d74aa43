/*
 * Describes, as Apollo CompiledSelection trees, which fields a trolley item response carries and
 * how they nest: __root lists the item's own fields, and each object-valued field points to a
 * private list of its sub-selections. Most of those private lists pair __typename with a fragment
 * spread that reuses another selections object's __root, so the price and quantity shapes are
 * defined once, in ShopPriceSelections and ShopQuantitySelections. The private lists sit above
 * __root because object properties initialise top to bottom and __root reads them while it is
 * built.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ProductImage
import com.alrato.sdk.graphql.type.Quantity
import com.alrato.sdk.graphql.type.QuantityPrice
import com.alrato.sdk.graphql.type.ShopProduct
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotion
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ShopTrolleyItemResponseSelections {
  /**
   * Each spread comes after __typename, so the runtime can match the object's concrete type
   * against the possible types, here just Quantity, before it applies the fragment's fields.
   */
  private val quantity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(ShopQuantitySelections.__root).build()
  )

  private val price: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  /**
   * Identical to quantity but used for retailPrice.quantity; it needs its own name because both
   * lists live in one object.
   */
  private val quantity1: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(ShopQuantitySelections.__root).build()
  )

  /**
   * Unlike its siblings, retailPrice selects its own fields directly instead of spreading a
   * fragment, so it has no __typename, and both its price and quantity fields are nullable.
   */
  private val retailPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("price", Price.type).selections(price).build(),
    CompiledField.Builder("quantity", Quantity.type).selections(quantity1).build()
  )

  /**
   * saving and totalPrice repeat the Price spread used by price, each as its own list, so a change
   * to ShopPriceSelections.__root alters all three at once.
   */
  private val saving: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  private val totalPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(ShopPriceSelections.__root).build()
  )

  /**
   * Each element of the promotions list is matched on __typename against ShopTrolleyItemPromotion
   * and then takes the ShopTrolleyItemPromotionSelections.__root fields.
   */
  private val promotions: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ShopTrolleyItemPromotion", listOf("ShopTrolleyItemPromotion")).selections(ShopTrolleyItemPromotionSelections.__root).build()
  )

  private val productImageUrls: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ProductImage", listOf("ProductImage")).selections(ProductImagesSelections.__root).build()
  )

  /**
   * productDetails lists its fields inline and all four are non-null; only productImageUrls nests
   * further, through the ProductImage spread.
   */
  private val productDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder("lineNumber", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("productImageUrls", ProductImage.type.notNull()).selections(productImageUrls).build(),
    CompiledField.Builder("productType", GraphQLString.type.notNull()).build()
  )

  /**
   * itemId, lineNumber, ean, quantity and productDetails wrap their types with notNull(), while
   * retailPrice, saving and totalPrice pass the type bare; promotions uses list().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("itemId", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("lineNumber", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("ean", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("quantity", Quantity.type.notNull()).selections(quantity).build(),
    CompiledField.Builder("retailPrice", QuantityPrice.type).selections(retailPrice).build(),
    CompiledField.Builder("saving", Price.type).selections(saving).build(),
    CompiledField.Builder("totalPrice", Price.type).selections(totalPrice).build(),
    CompiledField.Builder("promotions", ShopTrolleyItemPromotion.type.list()).selections(promotions).build(),
    CompiledField.Builder("productDetails", ShopProduct.type.notNull()).selections(productDetails).build()
  )
}
