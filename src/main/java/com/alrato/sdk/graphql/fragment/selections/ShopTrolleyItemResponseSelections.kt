package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ProductImage
import com.alrato.sdk.graphql.type.Quantity
import com.alrato.sdk.graphql.type.QuantityPrice
import com.alrato.sdk.graphql.type.ShopProduct
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotion
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

/**
 * Field lists for one trolley item. Each nested list must be declared above __root, because an
 * object's properties initialise top to bottom and an earlier reference would see null.
 */
object ShopTrolleyItemResponseSelections {
  private val quantity: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Quantity", listOf("Quantity")).b(ShopQuantitySelections.__root).a()
  )

  private val price: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(ShopPriceSelections.__root).a()
  )

  /**
   * Same entries as quantity, kept as a separate list for the quantity nested inside retailPrice.
   */
  private val quantity1: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Quantity", listOf("Quantity")).b(ShopQuantitySelections.__root).a()
  )

  /**
   * Unlike the other nested lists, this one has no __typename entry; its two fields carry their
   * own nested lists.
   */
  private val retailPrice: List<p_2> = listOf(
    j_2.a_2("price", Price.type).d(price).c(),
    j_2.a_2("quantity", Quantity.type).d(quantity1).c()
  )

  private val saving: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(ShopPriceSelections.__root).a()
  )

  private val totalPrice: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(ShopPriceSelections.__root).a()
  )

  private val promotions: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ShopTrolleyItemPromotion", listOf("ShopTrolleyItemPromotion")).b(ShopTrolleyItemPromotionSelections.__root).a()
  )

  private val productImageUrls: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ProductImage", listOf("ProductImage")).b(ProductImagesSelections.__root).a()
  )

  private val productDetails: List<p_2> = listOf(
    j_2.a_2("lineNumber", l_2.b(GraphQLString.type)).c(),
    j_2.a_2("name", l_2.b(GraphQLString.type)).c(),
    j_2.a_2("productImageUrls", l_2.b(ProductImage.type)).d(productImageUrls).c(),
    j_2.a_2("productType", l_2.b(GraphQLString.type)).c()
  )

  /**
   * itemId, lineNumber, ean, quantity and productDetails wrap their types with l_2.b, while
   * retailPrice, saving and totalPrice pass the type bare; promotions uses l_2.a.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("itemId", l_2.b(GraphQLInt.type)).c(),
    j_2.a_2("lineNumber", l_2.b(GraphQLString.type)).c(),
    j_2.a_2("ean", l_2.b(GraphQLString.type)).c(),
    j_2.a_2("quantity", l_2.b(Quantity.type)).d(quantity).c(),
    j_2.a_2("retailPrice", QuantityPrice.type).d(retailPrice).c(),
    j_2.a_2("saving", Price.type).d(saving).c(),
    j_2.a_2("totalPrice", Price.type).d(totalPrice).c(),
    j_2.a_2("promotions", l_2.a(ShopTrolleyItemPromotion.type)).d(promotions).c(),
    j_2.a_2("productDetails", l_2.b(ShopProduct.type)).d(productDetails).c()
  )
}
