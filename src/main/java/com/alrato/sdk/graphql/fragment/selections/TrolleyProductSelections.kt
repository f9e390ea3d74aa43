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

import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for a trolley product. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyProductSelections {
  /**
   * Reading TrolleyProductCategorySelections.__root initializes that object first. If its setup
   * read TrolleyProductSelections.__root back, it would see null, because this object is still
   * being initialized. The same holds for every nested __root used below.
   */
  private val __categories: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyProductCategory", listOf("TrolleyProductCategory")).selections(
      TrolleyProductCategorySelections.__root
    ).build()
  )

  private val __currentSaleUnitPrice: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("QuantityPrice", listOf("QuantityPrice")).selections(
      QuantityPriceSelections.__root
    ).build()
  )

  private val __defaultQuantity: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Quantity", listOf("Quantity")).selections(
      QuantitySelections.__root
    ).build()
  )

  private val __hfss: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Hfss", listOf("Hfss")).selections(
      HfssSelections.__root
    ).build()
  )

  private val __productImageUrls: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ProductImage", listOf("ProductImage")).selections(
      ProductImageSelections.__root
    ).build()
  )

  private val __promotions: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyProductPromotion", listOf("TrolleyProductPromotion")).selections(
      TrolleyProductPromotionSelections.__root
    ).build()
  )

  private val __restriction: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Restriction", listOf("Restriction")).selections(
      RestrictionSelections.__root
    ).build()
  )

  private val __reviews: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ProductReview", listOf("ProductReview")).selections(
      ProductReviewSelections.__root
    ).build()
  )

  private val __servings: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ProductServings", listOf("ProductServings")).selections(
      ProductServingsSelections.__root
    ).build()
  )

  private val __weights: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("ProductWeight", listOf("ProductWeight")).selections(
      ProductWeightSelections.__root
    ).build()
  )

  /**
   * The type condition is the schema name Price, not TrolleyPriceSelections. The string must keep
   * naming the type that depositCharge returns, since it is the type name that the inline fragment
   * is matched against.
   */
  private val __depositCharge: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  /**
   * This is declared after every private set it uses because object properties initialize in
   * textual order; above them it would pass null to d() in place of those lists. id is the only
   * root field wrapped with l_2.b, the wrapper the nested sets put on __typename, and categories
   * and promotions are the only ones wrapped with l_2.a.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("categories", TrolleyProductCategory.type.list()).selections(__categories).build(),
    j_2.Builder("currentSaleUnitPrice", QuantityPrice.type).selections(__currentSaleUnitPrice).build(),
    j_2.Builder("defaultQuantity", Quantity.type).selections(__defaultQuantity).build(),
    j_2.Builder("displayPrice", GraphQLString.type).build(),
    j_2.Builder("displayPriceEstimated", GraphQLBoolean.type).build(),
    j_2.Builder("displayPriceQualifier", GraphQLString.type).build(),
    j_2.Builder("formattedPriceRange", GraphQLString.type).build(),
    j_2.Builder("formattedWeightRange", GraphQLString.type).build(),
    j_2.Builder("hfss", Hfss.type).selections(__hfss).build(),
    j_2.Builder("id", GraphQLString.type.notNull()).build(),
    j_2.Builder("leadTime", GraphQLInt.type).build(),
    j_2.Builder("lineNumber", GraphQLString.type).build(),
    j_2.Builder("maxPersonalisedMessageLength", GraphQLInt.type).build(),
    j_2.Builder("name", GraphQLString.type).build(),
    j_2.Builder("brandName", GraphQLString.type).build(),
    j_2.Builder("productImageUrls", ProductImage.type).selections(__productImageUrls).build(),
    j_2.Builder("productType", GraphQLString.type).build(),
    j_2.Builder("promotions", TrolleyProductPromotion.type.list()).selections(__promotions).build(),
    j_2.Builder("restriction", Restriction.type).selections(__restriction).build(),
    j_2.Builder("reviews", ProductReview.type).selections(__reviews).build(),
    j_2.Builder("servings", ProductServings.type).selections(__servings).build(),
    j_2.Builder("substitutionsProhibited", GraphQLBoolean.type).build(),
    j_2.Builder("size", GraphQLString.type).build(),
    j_2.Builder("thumbnail", GraphQLString.type).build(),
    j_2.Builder("weights", ProductWeight.type).selections(__weights).build(),
    j_2.Builder("depositCharge", Price.type).selections(__depositCharge).build()
  )
}
