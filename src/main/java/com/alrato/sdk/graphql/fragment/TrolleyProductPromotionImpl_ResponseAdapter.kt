package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object TrolleyProductPromotionImpl_ResponseAdapter {
  /**
   * Any field never matched while reading stays null in the returned instance.
   */
  object TrolleyProductPromotion : b_2<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion {
      var groups: List<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group>? = null
      var ralteZoPromotion: Boolean? = null
      var promotionDescription: String? = null
      var promotionExpiryDate: String? = null
      var promotionId: Int? = null
      var promotionTypeCode: String? = null
      var promotionUnitPrice: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice? = null
      var promotionalPricePerUnit: String? = null
      var discount: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount? = null
      var hidden: Boolean? = null

      while (true) {
        // Branch numbers follow the positions in RESPONSE_NAMES, and any other result ends the
        // loop. Reordering that list without renumbering would store values in the wrong fields.
        when (reader.t2(RESPONSE_NAMES)) {
          // This adapter chain is repeated in toJson. Keep both identical so reading and writing
          // agree on the shape of groups.
          0 -> groups = d_2.b(d_2.a(d_2.b(d_2.c(Group, true)))).fromJson(reader, customScalarAdapters)
          1 -> ralteZoPromotion = d_2.l.fromJson(reader, customScalarAdapters)
          2 -> promotionDescription = d_2.i.fromJson(reader, customScalarAdapters)
          3 -> promotionExpiryDate = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> promotionId = d_2.k.fromJson(reader, customScalarAdapters)
          5 -> promotionTypeCode = d_2.i.fromJson(reader, customScalarAdapters)
          6 -> promotionUnitPrice = d_2.b(d_2.c(PromotionUnitPrice, true)).fromJson(reader, customScalarAdapters)
          7 -> promotionalPricePerUnit = d_2.i.fromJson(reader, customScalarAdapters)
          // Discount is wrapped differently from Group and PromotionUnitPrice. The matching call
          // in toJson must change with it.
          8 -> discount = d_2.b(d_2.d(Discount, false, 1, null)).fromJson(reader, customScalarAdapters)
          9 -> hidden = d_2.l.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // These arguments are positional, so they must follow the constructor's field order.
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion(groups, ralteZoPromotion, promotionDescription, promotionExpiryDate, promotionId, promotionTypeCode, promotionUnitPrice, promotionalPricePerUnit, discount, hidden)
    }

    /**
     * Every field is passed on, null ones included, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion) {
      writer.g("groups")
      d_2.b(d_2.a(d_2.b(d_2.c(Group, true)))).toJson(writer, customScalarAdapters, value.groups)
      writer.g("ralteZoPromotion")
      d_2.l.toJson(writer, customScalarAdapters, value.ralteZoPromotion)
      writer.g("promotionDescription")
      d_2.i.toJson(writer, customScalarAdapters, value.promotionDescription)
      writer.g("promotionExpiryDate")
      d_2.i.toJson(writer, customScalarAdapters, value.promotionExpiryDate)
      writer.g("promotionId")
      d_2.k.toJson(writer, customScalarAdapters, value.promotionId)
      writer.g("promotionTypeCode")
      d_2.i.toJson(writer, customScalarAdapters, value.promotionTypeCode)
      writer.g("promotionUnitPrice")
      d_2.b(d_2.c(PromotionUnitPrice, true)).toJson(writer, customScalarAdapters, value.promotionUnitPrice)
      writer.g("promotionalPricePerUnit")
      d_2.i.toJson(writer, customScalarAdapters, value.promotionalPricePerUnit)
      writer.g("discount")
      d_2.b(d_2.d(Discount, false, 1, null)).toJson(writer, customScalarAdapters, value.discount)
      writer.g("hidden")
      d_2.l.toJson(writer, customScalarAdapters, value.hidden)
    }

    /**
     * A name's position here is its branch number in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("groups", "ralteZoPromotion", "promotionDescription", "promotionExpiryDate", "promotionId", "promotionTypeCode", "promotionUnitPrice", "promotionalPricePerUnit", "discount", "hidden")
  }

  object Group : b_2<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group {
      var __typename: String? = null

      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The nested group fragment is read from this same reader after the loop, not from a field
      // of its own.
      reader.K()
      val group = GroupImpl_ResponseAdapter.Group.fromJson(reader, customScalarAdapters)

      // Throws NullPointerException if __typename was never matched.
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group(
        __typename = __typename!!,
        group = group
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Group) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename with no field name of their own, mirroring how
      // fromJson reads them.
      GroupImpl_ResponseAdapter.Group.toJson(writer, customScalarAdapters, value.group)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object PromotionUnitPrice : b_2<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice {
      var __typename: String? = null

      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in Group, the trolleyPrice fragment is read from the same reader once __typename is
      // done.
      reader.K()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader, customScalarAdapters)

      // Throws NullPointerException if __typename was never matched.
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.PromotionUnitPrice) {
      writer.g("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters, value.trolleyPrice)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Unlike Group and PromotionUnitPrice, there is no __typename or nested fragment here, so type
   * is simply null when absent.
   */
  object Discount : b_2<com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount> {
    override fun fromJson(reader: f_2, customScalarAdapters: s_2): com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount {
      var type: String? = null

      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> type = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount(type)
    }

    override fun toJson(writer: g_2, customScalarAdapters: s_2, value: com.alrato.sdk.graphql.fragment.TrolleyProductPromotion.Discount) {
      writer.g("type")
      d_2.i.toJson(writer, customScalarAdapters, value.type)
    }

    val RESPONSE_NAMES: List<String> = listOf("type")
  }
}
