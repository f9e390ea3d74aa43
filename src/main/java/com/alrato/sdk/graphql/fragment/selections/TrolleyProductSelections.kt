package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Hfss
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.ProductImage
import com.alrato.sdk.graphql.type.ProductReview
import com.alrato.sdk.graphql.type.ProductServings
import com.alrato.sdk.graphql.type.ProductWeight
import com.alrato.sdk.graphql.type.Quantity
import com.alrato.sdk.graphql.type.QuantityPrice
import com.alrato.sdk.graphql.type.Restriction
import com.alrato.sdk.graphql.type.TrolleyProductCategory
import com.alrato.sdk.graphql.type.TrolleyProductPromotion

import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

// Compiled selection sets for a trolley product. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyProductSelections {
  /**
   * Reading TrolleyProductCategorySelections.__root initializes that object first. If its setup
   * read TrolleyProductSelections.__root back, it would see null, because this object is still
   * being initialized. The same holds for every nested __root used below.
   */
  private val __categories: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("TrolleyProductCategory", listOf("TrolleyProductCategory")).b(
      TrolleyProductCategorySelections.__root
    ).a()
  )

  private val __currentSaleUnitPrice: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("QuantityPrice", listOf("QuantityPrice")).b(
      QuantityPriceSelections.__root
    ).a()
  )

  private val __defaultQuantity: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Quantity", listOf("Quantity")).b(
      QuantitySelections.__root
    ).a()
  )

  private val __hfss: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Hfss", listOf("Hfss")).b(
      HfssSelections.__root
    ).a()
  )

  private val __productImageUrls: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ProductImage", listOf("ProductImage")).b(
      ProductImageSelections.__root
    ).a()
  )

  private val __promotions: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("TrolleyProductPromotion", listOf("TrolleyProductPromotion")).b(
      TrolleyProductPromotionSelections.__root
    ).a()
  )

  private val __restriction: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Restriction", listOf("Restriction")).b(
      RestrictionSelections.__root
    ).a()
  )

  private val __reviews: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ProductReview", listOf("ProductReview")).b(
      ProductReviewSelections.__root
    ).a()
  )

  private val __servings: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ProductServings", listOf("ProductServings")).b(
      ProductServingsSelections.__root
    ).a()
  )

  private val __weights: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("ProductWeight", listOf("ProductWeight")).b(
      ProductWeightSelections.__root
    ).a()
  )

  /**
   * The type condition is the schema name Price, not TrolleyPriceSelections. The string must keep
   * naming the type that depositCharge returns, since it is the type name that the inline fragment
   * is matched against.
   */
  private val __depositCharge: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(
      TrolleyPriceSelections.__root
    ).a()
  )

  /**
   * This is declared after every private set it uses because object properties initialize in
   * textual order; above them it would pass null to d() in place of those lists. id is the only
   * root field wrapped with l_2.b, the wrapper the nested sets put on __typename, and categories
   * and promotions are the only ones wrapped with l_2.a.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("categories", l_2.a(TrolleyProductCategory.type)).d(__categories).c(),
    j_2.a_2("currentSaleUnitPrice", QuantityPrice.type).d(__currentSaleUnitPrice).c(),
    j_2.a_2("defaultQuantity", Quantity.type).d(__defaultQuantity).c(),
    j_2.a_2("displayPrice", GraphQLString.type).c(),
    j_2.a_2("displayPriceEstimated", GraphQLBoolean.type).c(),
    j_2.a_2("displayPriceQualifier", GraphQLString.type).c(),
    j_2.a_2("formattedPriceRange", GraphQLString.type).c(),
    j_2.a_2("formattedWeightRange", GraphQLString.type).c(),
    j_2.a_2("hfss", Hfss.type).d(__hfss).c(),
    j_2.a_2("id", l_2.b(GraphQLString.type)).c(),
    j_2.a_2("leadTime", GraphQLInt.type).c(),
    j_2.a_2("lineNumber", GraphQLString.type).c(),
    j_2.a_2("maxPersonalisedMessageLength", GraphQLInt.type).c(),
    j_2.a_2("name", GraphQLString.type).c(),
    j_2.a_2("brandName", GraphQLString.type).c(),
    j_2.a_2("productImageUrls", ProductImage.type).d(__productImageUrls).c(),
    j_2.a_2("productType", GraphQLString.type).c(),
    j_2.a_2("promotions", l_2.a(TrolleyProductPromotion.type)).d(__promotions).c(),
    j_2.a_2("restriction", Restriction.type).d(__restriction).c(),
    j_2.a_2("reviews", ProductReview.type).d(__reviews).c(),
    j_2.a_2("servings", ProductServings.type).d(__servings).c(),
    j_2.a_2("substitutionsProhibited", GraphQLBoolean.type).c(),
    j_2.a_2("size", GraphQLString.type).c(),
    j_2.a_2("thumbnail", GraphQLString.type).c(),
    j_2.a_2("weights", ProductWeight.type).d(__weights).c(),
    j_2.a_2("depositCharge", Price.type).d(__depositCharge).c()
  )
}
