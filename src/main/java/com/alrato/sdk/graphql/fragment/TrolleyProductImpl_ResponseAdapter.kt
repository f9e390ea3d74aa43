/*
 * Converts the JSON of a TrolleyProduct GraphQL fragment to and from its Kotlin model classes
 * through Apollo's Adapter interface. The outer TrolleyProduct adapter walks the object's keys and
 * sends each one to a scalar adapter or to one of the nested object adapters below, then builds
 * the model; its toJson writes the same 26 keys back in a fixed order. Each nested adapter reads
 * only __typename, rewinds the reader to the start of the same object, and hands it to a separate
 * fragment adapter, so that object is read twice. The rewind works because the outer adapter
 * always wraps nested adapters with obj(true), which buffers each object before it is read.
 */
@file:Suppress("NAME_SHADOWING", "UNCHECKED_CAST")

package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups the adapters as singleton objects; they hold no mutable state (only read-only name
 * lists), so one instance serves every parse and write.
 */
object TrolleyProductImpl_ResponseAdapter {
  /**
   * Adapter for the whole product object. fromJson calls neither beginObject nor endObject, and
   * toJson writes names without opening an object, so the caller must open and close the enclosing
   * JSON object around both calls.
   */
  object TrolleyProduct : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct> {
    /**
     * Collects each known key into a local variable, stops when selectName reports no further
     * match, and then passes all 26 values to the model constructor in one call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct {
      // Every field starts as null, so a key missing from the JSON leaves its model property null;
      // only id is later forced to be non-null.
      var categories: List<com.alrato.sdk.graphql.fragment.TrolleyProduct.Category?>? = null
      var currentSaleUnitPrice: com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice? = null
      var defaultQuantity: com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity? = null
      var displayPrice: String? = null
      var displayPriceEstimated: Boolean? = null
      var displayPriceQualifier: String? = null
      var formattedPriceRange: String? = null
      var formattedWeightRange: String? = null
      var hfss: com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss? = null
      var id: String? = null
      var leadTime: Int? = null
      var lineNumber: String? = null
      var maxPersonalisedMessageLength: Int? = null
      var name: String? = null
      var brandName: String? = null
      var productImageUrls: com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls? = null
      var productType: String? = null
      var promotions: List<com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion?>? = null
      var restriction: com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction? = null
      var reviews: com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews? = null
      var servings: com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings? = null
      var substitutionsProhibited: Boolean? = null
      var size: String? = null
      var thumbnail: String? = null
      var weights: com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights? = null
      var depositCharge: com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge? = null
      // Each pass reads one key. Each branch only assigns its variable, so if a key appears twice,
      // the later value replaces the earlier one. Any result that is not one of the listed indices
      // falls to else and ends the loop.
      while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, and that position picks the
        // branch; for example, "leadTime" sits at index 10 and is read with NullableIntAdapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads a nullable list of nullable Category objects. A JSON null gives null, and [null,
          // {...}] gives a two-element list whose first item is null. obj(true) buffers each
          // element so that Category.fromJson can rewind within it.
          0 -> categories = Category.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> currentSaleUnitPrice = CurrentSaleUnitPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> defaultQuantity = DefaultQuantity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> displayPrice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> displayPriceEstimated = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> displayPriceQualifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> formattedPriceRange = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> formattedWeightRange = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> hfss = Hfss.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // id is the only field read with the non-null StringAdapter, so a JSON null here fails
          // inside the adapter instead of being stored.
          9 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> leadTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> lineNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> maxPersonalisedMessageLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> productImageUrls = ProductImageUrls.obj(true).nullable().fromJson(reader, customScalarAdapters)
          16 -> productType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the same wrapper chain as categories: an outer nullable list whose elements may
          // each be null, with every element buffered for Promotion's rewind.
          17 -> promotions = Promotion.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> restriction = Restriction.obj(true).nullable().fromJson(reader, customScalarAdapters)
          19 -> reviews = Reviews.obj(true).nullable().fromJson(reader, customScalarAdapters)
          20 -> servings = Servings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          21 -> substitutionsProhibited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> size = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> weights = Weights.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Last index in RESPONSE_NAMES (25). Like the other nested objects, a JSON null is
          // consumed by nullable() before DepositCharge.fromJson is reached.
          25 -> depositCharge = DepositCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are positional, so their order must follow the parameter order of the
      // TrolleyProduct constructor. id!! throws NullPointerException when the object had no id
      // key.
      return com.alrato.sdk.graphql.fragment.TrolleyProduct(categories, currentSaleUnitPrice, defaultQuantity, displayPrice, displayPriceEstimated,
          displayPriceQualifier, formattedPriceRange, formattedWeightRange, hfss, id!!,
          leadTime, lineNumber, maxPersonalisedMessageLength, name, brandName, productImageUrls,
          productType, promotions, restriction, reviews, servings, substitutionsProhibited, size, thumbnail, weights, depositCharge)
    }

    /**
     * Writes every one of the 26 keys, including those whose value is null; the nullable wrappers
     * emit JSON null for them. The write order matches RESPONSE_NAMES, but reading does not depend
     * on it, because selectName matches keys by name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct,
    ) {
      // Each writer.name call must be followed by exactly one value. The adapter on the next line
      // always writes one, null included, so the writer stays in a valid state.
      writer.name("categories")
      Category.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
      writer.name("currentSaleUnitPrice")
      CurrentSaleUnitPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSaleUnitPrice)
      writer.name("defaultQuantity")
      DefaultQuantity.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultQuantity)
      writer.name("displayPrice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayPrice)
      writer.name("displayPriceEstimated")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayPriceEstimated)
      writer.name("displayPriceQualifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayPriceQualifier)
      writer.name("formattedPriceRange")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedPriceRange)
      writer.name("formattedWeightRange")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedWeightRange)
      writer.name("hfss")
      Hfss.obj(true).nullable().toJson(writer, customScalarAdapters, value.hfss)
      writer.name("id")
      // id goes through the non-null StringAdapter, matching the non-null id that fromJson
      // requires.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("leadTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.leadTime)
      writer.name("lineNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
      writer.name("maxPersonalisedMessageLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPersonalisedMessageLength)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("brandName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)
      writer.name("productImageUrls")
      ProductImageUrls.obj(true).nullable().toJson(writer, customScalarAdapters, value.productImageUrls)
      writer.name("productType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("promotions")
      // Reading and writing use the same wrapper chain, so a promotions list written here reads
      // back as a list of the same shape, with null items kept in place.
      Promotion.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotions)
      writer.name("restriction")
      Restriction.obj(true).nullable().toJson(writer, customScalarAdapters, value.restriction)
      writer.name("reviews")
      Reviews.obj(true).nullable().toJson(writer, customScalarAdapters, value.reviews)
      writer.name("servings")
      Servings.obj(true).nullable().toJson(writer, customScalarAdapters, value.servings)
      writer.name("substitutionsProhibited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.substitutionsProhibited)
      writer.name("size")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumbnail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.name("weights")
      Weights.obj(true).nullable().toJson(writer, customScalarAdapters, value.weights)
      writer.name("depositCharge")
      DepositCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.depositCharge)
    }

    /**
     * Key names in dispatch order: each name's position is its branch number in fromJson, from
     * "categories" at 0 to "depositCharge" at 25. Adding a field means appending its name here and
     * adding, in step, the branch, the constructor argument and the toJson name/value pair.
     */
    val RESPONSE_NAMES: List<String> = listOf("categories", "currentSaleUnitPrice", "defaultQuantity", "displayPrice", "displayPriceEstimated",
        "displayPriceQualifier", "formattedPriceRange", "formattedWeightRange", "hfss", "id",
        "leadTime", "lineNumber", "maxPersonalisedMessageLength", "name", "brandName",
        "productImageUrls", "productType", "promotions", "restriction", "reviews",
        "servings", "substitutionsProhibited", "size", "thumbnail", "weights",
        "depositCharge")
  }

  /**
   * Reads one category entry as two views of a single JSON object: its __typename, and the
   * TrolleyProductCategory fragment parsed from the same fields.
   */
  object Category : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Category> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Category {
      // Stays null if the object has no __typename key, which makes the later non-null assertion
      // throw.
      var __typename: String? = null
      while (true) {
        // With a single name in the list, only __typename yields 0; the loop stops at the first
        // result other than 0.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the first field of this same object, so the fragment
      // adapter sees every field, __typename included. This relies on the caller's obj(true)
      // having buffered the object first.
      reader.rewind()
      // The fragment adapter reads the rest of the fields itself; this adapter only pairs its
      // result with the type name.
      val trolleyProductCategory = TrolleyProductCategoryImpl_ResponseAdapter.TrolleyProductCategory.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the object lacked __typename, even if the
      // fragment fields were parsed.
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Category(
        __typename = __typename!!,
        trolleyProductCategory = trolleyProductCategory
      )
    }

    /**
     * Produces the mirror image of fromJson: one flat object holding __typename followed by the
     * fragment's own fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Category,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the object that is already open, after __typename, so
      // both views share one JSON object, just as fromJson reads them from one object.
      TrolleyProductCategoryImpl_ResponseAdapter.TrolleyProductCategory.toJson(writer, customScalarAdapters, value.trolleyProductCategory)
    }

    /**
     * Holds only __typename; every other field of the object is left to the fragment adapter after
     * the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Follows the same two-pass pattern as Category, with the fields handed to the QuantityPrice
   * fragment adapter; it is reached from branch 1 of the product loop.
   */
  object CurrentSaleUnitPrice : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, QuantityPrice.fromJson would start after __typename and could miss
      // fields that came before it in the object.
      reader.rewind()
      // Parses the same buffered object a second time, now through the QuantityPrice fragment
      // adapter.
      val quantityPrice = QuantityPriceImpl_ResponseAdapter.QuantityPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice(
        __typename = __typename!!,
        quantityPrice = quantityPrice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuantityPriceImpl_ResponseAdapter.QuantityPrice.toJson(writer, customScalarAdapters, value.quantityPrice)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads defaultQuantity by pairing __typename with the Quantity fragment parsed from the same
   * object; it is reached from branch 2.
   */
  object DefaultQuantity : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Quantity.fromJson receives the rewound reader, so it reads the whole object, not just what
      // follows __typename.
      val quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity(
        __typename = __typename!!,
        quantity = quantity
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the hfss field by pairing __typename with the result of HfssImpl_ResponseAdapter.Hfss,
   * which shares this adapter's short name but belongs to a different object.
   */
  object Hfss : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The local name hfss and the property it fills refer to the fragment result, not to this
      // adapter object of the same name.
      val hfss = HfssImpl_ResponseAdapter.Hfss.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss(
        __typename = __typename!!,
        hfss = hfss
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HfssImpl_ResponseAdapter.Hfss.toJson(writer, customScalarAdapters, value.hfss)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the ProductImage fragment for the productImageUrls field (branch 15); a
   * JSON null never reaches this adapter because of the nullable() wrapper outside it.
   */
  object ProductImageUrls : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val productImage = ProductImageImpl_ResponseAdapter.ProductImage.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls(
        __typename = __typename!!,
        productImage = productImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductImageImpl_ResponseAdapter.ProductImage.toJson(writer, customScalarAdapters, value.productImage)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a single promotion; list handling and null elements are dealt with by the list() and
   * nullable() wrappers in the product adapter, so this adapter only ever sees one non-null
   * object.
   */
  object Promotion : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Each promotion element is buffered separately by obj(true), so this rewind returns to the
      // start of the current element, not to the start of the list.
      val trolleyProductPromotion = TrolleyProductPromotionImpl_ResponseAdapter.TrolleyProductPromotion.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion(
        __typename = __typename!!,
        trolleyProductPromotion = trolleyProductPromotion
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyProductPromotionImpl_ResponseAdapter.TrolleyProductPromotion.toJson(writer, customScalarAdapters, value.trolleyProductPromotion)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the Restriction fragment from RestrictionImpl_ResponseAdapter, which
   * shares this adapter's short name.
   */
  object Restriction : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val restriction = RestrictionImpl_ResponseAdapter.Restriction.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction(
        __typename = __typename!!,
        restriction = restriction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RestrictionImpl_ResponseAdapter.Restriction.toJson(writer, customScalarAdapters, value.restriction)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the ProductReview fragment for the reviews field (branch 19).
   */
  object Reviews : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val productReview = ProductReviewImpl_ResponseAdapter.ProductReview.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews(
        __typename = __typename!!,
        productReview = productReview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductReviewImpl_ResponseAdapter.ProductReview.toJson(writer, customScalarAdapters, value.productReview)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the ProductServings fragment for the servings field (branch 20).
   */
  object Servings : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val productServings = ProductServingsImpl_ResponseAdapter.ProductServings.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings(
        __typename = __typename!!,
        productServings = productServings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductServingsImpl_ResponseAdapter.ProductServings.toJson(writer, customScalarAdapters, value.productServings)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the ProductWeight fragment for the weights field (branch 24).
   */
  object Weights : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val productWeight = ProductWeightImpl_ResponseAdapter.ProductWeight.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights(
        __typename = __typename!!,
        productWeight = productWeight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductWeightImpl_ResponseAdapter.ProductWeight.toJson(writer, customScalarAdapters, value.productWeight)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Pairs __typename with the TrolleyPrice fragment for the depositCharge field, the last key the
   * product adapter reads and writes.
   */
  object DepositCharge : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the other nested adapters, this rewind only works on the buffered object that
      // obj(true) prepared at the call site.
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the TrolleyPrice fields into the open object after __typename, so the output can be
      // read back by the rewind-based fromJson above.
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }

    /**
     * With one entry, any key other than __typename ends this adapter's loop at once; for example,
     * in an object whose first key is some other field, the loop stops before reading __typename.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
