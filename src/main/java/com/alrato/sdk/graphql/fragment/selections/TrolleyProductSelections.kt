/*
 * Builds the static selection tree that Apollo's runtime reads for the trolley product fragment.
 * __root lists the product's scalar and object fields, and each object field points at a private
 * nested set. Each nested set in turn defers to another Selections object's __root, so the full
 * tree is put together by chaining these objects. The objects have no methods and hold no state
 * beyond these immutable lists. Scalar fields carry no selections, and only object-typed fields
 * call selections().
 */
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

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled selection sets for a trolley product. Each nested set selects
// __typename (non-null) plus an inline fragment on the nested type.
object TrolleyProductSelections {
  /**
   * Backs categories, which __root wraps with list(), so this set is applied to each element of
   * the returned list. For three categories, the fields in TrolleyProductCategorySelections.__root
   * are read once per element. The possible-types list holds only TrolleyProductCategory, so the
   * inline fragment matches just when __typename is that name.
   */
  private val __categories: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyProductCategory", listOf("TrolleyProductCategory")).selections(
      TrolleyProductCategorySelections.__root
    ).build()
  )

  /**
   * Reading QuantityPriceSelections.__root here makes that object initialize first, because a
   * Kotlin object initializes on first access. The same holds for every nested set in this object.
   */
  private val __currentSaleUnitPrice: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("QuantityPrice", listOf("QuantityPrice")).selections(
      QuantityPriceSelections.__root
    ).build()
  )

  /**
   * Backs defaultQuantity, a nullable field: when the server returns null for it, there are no
   * subfields for this set to select.
   */
  private val __defaultQuantity: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(
      QuantitySelections.__root
    ).build()
  )

  /**
   * Backs hfss. The fragment keys on the type name Hfss, not the field name, so it matches only
   * objects whose __typename is Hfss.
   */
  private val __hfss: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Hfss", listOf("Hfss")).selections(
      HfssSelections.__root
    ).build()
  )

  /**
   * Backs productImageUrls, whose __root entry uses ProductImage.type with no list() wrapper, so
   * the field is declared as a single ProductImage object.
   */
  private val __productImageUrls: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ProductImage", listOf("ProductImage")).selections(
      ProductImageSelections.__root
    ).build()
  )

  /**
   * As with categories, this set is applied to each element of the promotions list, and an empty
   * list gives it nothing to read.
   */
  private val __promotions: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyProductPromotion", listOf("TrolleyProductPromotion")).selections(
      TrolleyProductPromotionSelections.__root
    ).build()
  )

  /**
   * The fragment's fields come entirely from RestrictionSelections.__root, so changing what
   * restriction selects means editing that object, not this one.
   */
  private val __restriction: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Restriction", listOf("Restriction")).selections(
      RestrictionSelections.__root
    ).build()
  )

  /**
   * Backs reviews, declared like productImageUrls as a single object, here of type ProductReview.
   */
  private val __reviews: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ProductReview", listOf("ProductReview")).selections(
      ProductReviewSelections.__root
    ).build()
  )

  /**
   * The fragment name and its one possible type are the same string, ProductServings, the pattern
   * each set here follows, so renaming the schema type means changing both.
   */
  private val __servings: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ProductServings", listOf("ProductServings")).selections(
      ProductServingsSelections.__root
    ).build()
  )

  /**
   * Backs weights, declared with ProductWeight.type and no list() wrapper.
   */
  private val __weights: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("ProductWeight", listOf("ProductWeight")).selections(
      ProductWeightSelections.__root
    ).build()
  )

  /**
   * Backs depositCharge, whose field type is Price. Unlike the other sets here, its selections
   * come from TrolleyPriceSelections.__root, the same source the Price sets in
   * TrolleyTotalsSelections use.
   */
  private val __depositCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("Price", listOf("Price")).selections(
      TrolleyPriceSelections.__root
    ).build()
  )

  /**
   * This is declared after every private set it uses because object properties initialize in
   * textual order; above them it would pass null to d() in place of those lists. id is the only
   * root field wrapped with notNull(), the wrapper the nested sets put on __typename, and categories
   * and promotions are the only ones wrapped with list().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("categories", TrolleyProductCategory.type.list()).selections(__categories).build(),
    CompiledField.Builder("currentSaleUnitPrice", QuantityPrice.type).selections(__currentSaleUnitPrice).build(),
    CompiledField.Builder("defaultQuantity", Quantity.type).selections(__defaultQuantity).build(),
    CompiledField.Builder("displayPrice", GraphQLString.type).build(),
    CompiledField.Builder("displayPriceEstimated", GraphQLBoolean.type).build(),
    CompiledField.Builder("displayPriceQualifier", GraphQLString.type).build(),
    CompiledField.Builder("formattedPriceRange", GraphQLString.type).build(),
    CompiledField.Builder("formattedWeightRange", GraphQLString.type).build(),
    CompiledField.Builder("hfss", Hfss.type).selections(__hfss).build(),
    CompiledField.Builder("id", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("leadTime", GraphQLInt.type).build(),
    CompiledField.Builder("lineNumber", GraphQLString.type).build(),
    CompiledField.Builder("maxPersonalisedMessageLength", GraphQLInt.type).build(),
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("brandName", GraphQLString.type).build(),
    CompiledField.Builder("productImageUrls", ProductImage.type).selections(__productImageUrls).build(),
    CompiledField.Builder("productType", GraphQLString.type).build(),
    CompiledField.Builder("promotions", TrolleyProductPromotion.type.list()).selections(__promotions).build(),
    CompiledField.Builder("restriction", Restriction.type).selections(__restriction).build(),
    CompiledField.Builder("reviews", ProductReview.type).selections(__reviews).build(),
    CompiledField.Builder("servings", ProductServings.type).selections(__servings).build(),
    CompiledField.Builder("substitutionsProhibited", GraphQLBoolean.type).build(),
    CompiledField.Builder("size", GraphQLString.type).build(),
    CompiledField.Builder("thumbnail", GraphQLString.type).build(),
    CompiledField.Builder("weights", ProductWeight.type).selections(__weights).build(),
    CompiledField.Builder("depositCharge", Price.type).selections(__depositCharge).build()
  )
}
