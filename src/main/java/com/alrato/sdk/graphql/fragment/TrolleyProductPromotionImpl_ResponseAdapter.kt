/*
 * Converts TrolleyProductPromotion and its nested Group, PromotionUnitPrice and Discount values to
 * and from Apollo JSON. The top-level fromJson reads keys in whatever order they arrive, routes
 * each matched index to a nested or nullable scalar adapter, and builds the model once the loop
 * ends. Group and PromotionUnitPrice read only __typename, then rewind and hand the same object to
 * another fragment adapter, so they are always used through obj(true) buffering. Each toJson
 * writes name/value pairs into an object that its caller or an obj wrapper has already opened.
 */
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

object TrolleyProductPromotionImpl_ResponseAdapter {
  object TrolleyProductPromotion : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion> {
    /**
     * Expects the reader to be already inside the object; keys that never appear leave their field
     * null, and a key seen twice keeps the later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion {
      var groups: List<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group?>? = null
      var ralteZoPromotion: Boolean? = null
      var promotionDescription: String? = null
      var promotionExpiryDate: String? = null
      var promotionId: Int? = null
      var promotionTypeCode: String? = null
      var promotionUnitPrice: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice? = null
      var promotionalPricePerUnit: String? = null
      var discount: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount? = null
      var hidden: Boolean? = null

      // selectName returns the position of the current key in RESPONSE_NAMES, so the indices below
      // must stay in step with that list's order; any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reading from the inside out: Group buffered so it can rewind, nullable elements, a
          // list, and a nullable list; for example [null, {...}] becomes a two-element list whose
          // first entry is null.
          0 -> groups = Group.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> ralteZoPromotion = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> promotionDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> promotionExpiryDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> promotionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> promotionTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as Group, because PromotionUnitPrice rewinds to let the
          // TrolleyPrice adapter reread the object.
          6 -> promotionUnitPrice = PromotionUnitPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> promotionalPricePerUnit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Not buffered, because the Discount adapter reads its single field once and never
          // rewinds.
          8 -> discount = Discount.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> hidden = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion(groups, ralteZoPromotion, promotionDescription, promotionExpiryDate, promotionId, promotionTypeCode, promotionUnitPrice, promotionalPricePerUnit, discount, hidden)
    }

    /**
     * All ten keys are written in RESPONSE_NAMES order even when a value is null, because each
     * nullable adapter writes a JSON null rather than skipping the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion) {
      writer.name("groups")
      Group.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.groups)
      writer.name("ralteZoPromotion")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ralteZoPromotion)
      writer.name("promotionDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionDescription)
      writer.name("promotionExpiryDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionExpiryDate)
      writer.name("promotionId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.promotionId)
      writer.name("promotionTypeCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionTypeCode)
      writer.name("promotionUnitPrice")
      PromotionUnitPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.promotionUnitPrice)
      writer.name("promotionalPricePerUnit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionalPricePerUnit)
      writer.name("discount")
      Discount.obj().nullable().toJson(writer, customScalarAdapters, value.discount)
      writer.name("hidden")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)
    }

    /**
     * The order here defines the indices handled in fromJson, so reordering or inserting a name
     * shifts every branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf("groups", "ralteZoPromotion", "promotionDescription", "promotionExpiryDate", "promotionId", "promotionTypeCode", "promotionUnitPrice", "promotionalPricePerUnit", "discount", "hidden")
  }

  object Group : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group> {
    /**
     * Collects only __typename, then replays the whole object for the Group fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the buffered reader to the start of this object; without rewinding, the fragment
      // adapter would begin after the keys already consumed and miss them.
      reader.rewind()
      val group = GroupImpl_ResponseAdapter.Group.fromJson(reader, customScalarAdapters)

      // The __typename!! below throws a NullPointerException when the object had no __typename
      // key.
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group(
        __typename = __typename!!,
        group = group
      )
    }

    /**
     * The fragment adapter writes its fields into the same JSON object right after __typename, so
     * the output is one flat object rather than a nested "group" key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GroupImpl_ResponseAdapter.Group.toJson(writer, customScalarAdapters, value.group)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object PromotionUnitPrice : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice> {
    /**
     * Works like Group: reads __typename, rewinds, then lets the TrolleyPrice adapter parse the
     * same object from its start, so a missing __typename also fails at the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the price fields directly after __typename, flattening them into the same object
      // with no "trolleyPrice" key.
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Discount : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount> {
    /**
     * A missing or null type key yields a Discount whose type is null, not a null Discount.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount {
      var type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount(type)
    }

    /**
     * Writes only the type key, using JSON null when type is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    val RESPONSE_NAMES: List<String> = listOf("type")
  }
}
