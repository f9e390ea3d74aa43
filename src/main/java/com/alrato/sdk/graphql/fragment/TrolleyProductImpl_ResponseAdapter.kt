@file:Suppress("NAME_SHADOWING", "UNCHECKED_CAST")

package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

/**
 * Adapters that read and write the TrolleyProduct fragment as JSON. Each nested object type
 * carries a __typename plus one shared fragment, and that fragment is handled by its own adapter.
 */
object TrolleyProductImpl_ResponseAdapter {
  object TrolleyProduct : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct> {
    /**
     * Every field starts as null and is filled when its key is matched, so the order of keys in
     * the input does not matter. Fields missing from the response stay null.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct {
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
      while (true) {
        // The loop ends at the first index that has no branch. Each branch overwrites its
        // variable, so a key that appears twice keeps the last value read.
        when (reader.t2(RESPONSE_NAMES)) {
          // Both the list and each of its elements are nullable, per the declared type. The
          // adapter built here must stay the same as the one in toJson so a written value reads
          // back the same way.
          0 -> categories = d_2.b(d_2.a(d_2.b(d_2.c(Category,
              true)))).fromJson(reader, customScalarAdapters)
          1 -> currentSaleUnitPrice = d_2.b(d_2.c(CurrentSaleUnitPrice,
              true)).fromJson(reader, customScalarAdapters)
          2 -> defaultQuantity = d_2.b(d_2.c(DefaultQuantity,
              true)).fromJson(reader, customScalarAdapters)
          3 -> displayPrice = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> displayPriceEstimated = d_2.l.fromJson(reader, customScalarAdapters)
          5 -> displayPriceQualifier = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> formattedPriceRange = d_2.i.fromJson(reader, customScalarAdapters)
          7 -> formattedWeightRange = d_2.i.fromJson(reader, customScalarAdapters)
          8 -> hfss = d_2.b(d_2.c(Hfss, true)).fromJson(reader, customScalarAdapters)
          // id is read with the same adapter used for __typename, not the one used for the other
          // strings. It is also the one field the constructor requires.
          9 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          10 -> leadTime = d_2.k.fromJson(reader, customScalarAdapters)
          11 -> lineNumber = d_2.i.fromJson(reader, customScalarAdapters)
          12 -> maxPersonalisedMessageLength = d_2.k.fromJson(reader, customScalarAdapters)
          13 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          14 -> brandName = d_2.i.fromJson(reader, customScalarAdapters)
          15 -> productImageUrls = d_2.b(d_2.c(ProductImageUrls, true)).fromJson(reader, customScalarAdapters)
          16 -> productType = d_2.i.fromJson(reader, customScalarAdapters)
          17 -> promotions = d_2.b(d_2.a(d_2.b(d_2.c(Promotion,
              true)))).fromJson(reader, customScalarAdapters)
          18 -> restriction = d_2.b(d_2.c(Restriction, true)).fromJson(reader, customScalarAdapters)
          19 -> reviews = d_2.b(d_2.c(Reviews, true)).fromJson(reader, customScalarAdapters)
          20 -> servings = d_2.b(d_2.c(Servings, true)).fromJson(reader, customScalarAdapters)
          21 -> substitutionsProhibited = d_2.l.fromJson(reader, customScalarAdapters)
          22 -> size = d_2.i.fromJson(reader, customScalarAdapters)
          23 -> thumbnail = d_2.i.fromJson(reader, customScalarAdapters)
          24 -> weights = d_2.b(d_2.c(Weights, true)).fromJson(reader, customScalarAdapters)
          25 -> depositCharge = d_2.b(d_2.c(DepositCharge,
              true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only top-level value forced non-null. A response without "id" throws
      // NullPointerException here, after the whole object has already been consumed. Every other
      // field may be passed as null.
      return com.alrato.sdk.graphql.fragment.TrolleyProduct(categories, currentSaleUnitPrice, defaultQuantity, displayPrice, displayPriceEstimated,
          displayPriceQualifier, formattedPriceRange, formattedWeightRange, hfss, id!!,
          leadTime, lineNumber, maxPersonalisedMessageLength, name, brandName, productImageUrls,
          productType, promotions, restriction, reviews, servings, substitutionsProhibited, size, thumbnail, weights, depositCharge)
    }

    /**
     * Every field is written, including nulls, in the same order as RESPONSE_NAMES. Each key
     * string here must match its RESPONSE_NAMES spelling exactly, or a written object will not
     * read back into the same field.
     */
    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct,
    ) {
      writer.g("categories")
      d_2.b(d_2.a(d_2.b(d_2.c(Category,
          true)))).toJson(writer, customScalarAdapters, value.categories)
      writer.g("currentSaleUnitPrice")
      d_2.b(d_2.c(CurrentSaleUnitPrice,
          true)).toJson(writer, customScalarAdapters, value.currentSaleUnitPrice)
      writer.g("defaultQuantity")
      d_2.b(d_2.c(DefaultQuantity,
          true)).toJson(writer, customScalarAdapters, value.defaultQuantity)
      writer.g("displayPrice")
      d_2.i.toJson(writer, customScalarAdapters, value.displayPrice)
      writer.g("displayPriceEstimated")
      d_2.l.toJson(writer, customScalarAdapters, value.displayPriceEstimated)
      writer.g("displayPriceQualifier")
      d_2.i.toJson(writer, customScalarAdapters, value.displayPriceQualifier)
      writer.g("formattedPriceRange")
      d_2.i.toJson(writer, customScalarAdapters, value.formattedPriceRange)
      writer.g("formattedWeightRange")
      d_2.i.toJson(writer, customScalarAdapters, value.formattedWeightRange)
      writer.g("hfss")
      d_2.b(d_2.c(Hfss, true)).toJson(writer, customScalarAdapters, value.hfss)
      writer.g("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.g("leadTime")
      d_2.k.toJson(writer, customScalarAdapters, value.leadTime)
      writer.g("lineNumber")
      d_2.i.toJson(writer, customScalarAdapters, value.lineNumber)
      writer.g("maxPersonalisedMessageLength")
      d_2.k.toJson(writer, customScalarAdapters, value.maxPersonalisedMessageLength)
      writer.g("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
      writer.g("brandName")
      d_2.i.toJson(writer, customScalarAdapters, value.brandName)
      writer.g("productImageUrls")
      d_2.b(d_2.c(ProductImageUrls, true)).toJson(writer, customScalarAdapters, value.productImageUrls)
      writer.g("productType")
      d_2.i.toJson(writer, customScalarAdapters, value.productType)
      writer.g("promotions")
      // This composition mirrors the promotions branch in fromJson and must be changed together
      // with it.
      d_2.b(d_2.a(d_2.b(d_2.c(Promotion, true)))).toJson(writer, customScalarAdapters, value.promotions)
      writer.g("restriction")
      d_2.b(d_2.c(Restriction, true)).toJson(writer, customScalarAdapters, value.restriction)
      writer.g("reviews")
      d_2.b(d_2.c(Reviews, true)).toJson(writer, customScalarAdapters, value.reviews)
      writer.g("servings")
      d_2.b(d_2.c(Servings, true)).toJson(writer, customScalarAdapters, value.servings)
      writer.g("substitutionsProhibited")
      d_2.l.toJson(writer, customScalarAdapters, value.substitutionsProhibited)
      writer.g("size")
      d_2.i.toJson(writer, customScalarAdapters, value.size)
      writer.g("thumbnail")
      d_2.i.toJson(writer, customScalarAdapters, value.thumbnail)
      writer.g("weights")
      d_2.b(d_2.c(Weights, true)).toJson(writer, customScalarAdapters, value.weights)
      writer.g("depositCharge")
      d_2.b(d_2.c(DepositCharge,
          true)).toJson(writer, customScalarAdapters, value.depositCharge)
    }

    /**
     * The position of each name is the branch number in fromJson. For example, "id" sits at index
     * 9 and is handled by branch 9. If a name is inserted or reordered without renumbering the
     * when branches, values land in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("categories", "currentSaleUnitPrice", "defaultQuantity", "displayPrice", "displayPriceEstimated",
        "displayPriceQualifier", "formattedPriceRange", "formattedWeightRange", "hfss", "id",
        "leadTime", "lineNumber", "maxPersonalisedMessageLength", "name", "brandName",
        "productImageUrls", "productType", "promotions", "restriction", "reviews",
        "servings", "substitutionsProhibited", "size", "thumbnail", "weights",
        "depositCharge")
  }

  /**
   * Reads only __typename by name, then passes the same reader to the category fragment adapter,
   * which builds the rest of the object.
   */
  object Category : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Category> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Category {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter on the next line reads from the reader after this call, so the two
      // steps must stay in this order.
      reader.K()
      val trolleyProductCategory = TrolleyProductCategoryImpl_ResponseAdapter.TrolleyProductCategory.fromJson(reader, customScalarAdapters)
      // Throws if the object had no __typename, even when the fragment itself was read
      // successfully.
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Category(
        __typename = __typename!!,
        trolleyProductCategory = trolleyProductCategory
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Category,
    ) {
      // __typename is written first, then the fragment adapter writes into the same writer
      // directly after it.
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyProductCategoryImpl_ResponseAdapter.TrolleyProductCategory.toJson(writer, customScalarAdapters, value.trolleyProductCategory)
    }

    /**
     * Only __typename is matched by name here. Every other key is left for the fragment adapter to
     * read.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the price data delegated to the QuantityPrice fragment adapter.
   */
  object CurrentSaleUnitPrice : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Must stay between the __typename loop and the fragment read, as in Category.
      reader.K()
      val quantityPrice = QuantityPriceImpl_ResponseAdapter.QuantityPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice(
        __typename = __typename!!,
        quantityPrice = quantityPrice
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.CurrentSaleUnitPrice,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      QuantityPriceImpl_ResponseAdapter.QuantityPrice.toJson(writer, customScalarAdapters, value.quantityPrice)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the Quantity fragment adapter.
   */
  object DefaultQuantity : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity(
        __typename = __typename!!,
        quantity = quantity
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.DefaultQuantity,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to HfssImpl_ResponseAdapter.Hfss. That is a
   * different object from this one, despite the shared name.
   */
  object Hfss : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val hfss = HfssImpl_ResponseAdapter.Hfss.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss(
        __typename = __typename!!,
        hfss = hfss
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Hfss,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      HfssImpl_ResponseAdapter.Hfss.toJson(writer, customScalarAdapters, value.hfss)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the ProductImage fragment adapter.
   */
  object ProductImageUrls : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val productImage = ProductImageImpl_ResponseAdapter.ProductImage.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls(
        __typename = __typename!!,
        productImage = productImage
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.ProductImageUrls,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      ProductImageImpl_ResponseAdapter.ProductImage.toJson(writer, customScalarAdapters, value.productImage)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, used for each element of the promotions list. A null element in that
   * list never reaches this adapter's constructor, because the element type is nullable.
   */
  object Promotion : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val trolleyProductPromotion = TrolleyProductPromotionImpl_ResponseAdapter.TrolleyProductPromotion.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion(
        __typename = __typename!!,
        trolleyProductPromotion = trolleyProductPromotion
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Promotion,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyProductPromotionImpl_ResponseAdapter.TrolleyProductPromotion.toJson(writer, customScalarAdapters, value.trolleyProductPromotion)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to
   * RestrictionImpl_ResponseAdapter.Restriction. That is a different object from this one, despite
   * the shared name.
   */
  object Restriction : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val restriction = RestrictionImpl_ResponseAdapter.Restriction.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction(
        __typename = __typename!!,
        restriction = restriction
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Restriction,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      RestrictionImpl_ResponseAdapter.Restriction.toJson(writer, customScalarAdapters, value.restriction)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the ProductReview fragment adapter.
   */
  object Reviews : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val productReview = ProductReviewImpl_ResponseAdapter.ProductReview.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews(
        __typename = __typename!!,
        productReview = productReview
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Reviews,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      ProductReviewImpl_ResponseAdapter.ProductReview.toJson(writer, customScalarAdapters, value.productReview)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the ProductServings fragment adapter.
   */
  object Servings : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val productServings = ProductServingsImpl_ResponseAdapter.ProductServings.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings(
        __typename = __typename!!,
        productServings = productServings
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Servings,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      ProductServingsImpl_ResponseAdapter.ProductServings.toJson(writer, customScalarAdapters, value.productServings)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the ProductWeight fragment adapter.
   */
  object Weights : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.K()
      val productWeight = ProductWeightImpl_ResponseAdapter.ProductWeight.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights(
        __typename = __typename!!,
        productWeight = productWeight
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.Weights,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      ProductWeightImpl_ResponseAdapter.ProductWeight.toJson(writer, customScalarAdapters, value.productWeight)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same shape as Category, with the data delegated to the TrolleyPrice fragment adapter.
   */
  object DepositCharge : b_2<com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge {
      var __typename: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in every nested adapter, this call comes before the fragment read that follows it.
      reader.K()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProduct.DepositCharge,
    ) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
