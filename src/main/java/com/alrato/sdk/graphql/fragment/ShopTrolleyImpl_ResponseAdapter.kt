/*
 * Converts the ShopTrolley model to and from JSON with one Apollo Adapter per model class.
 * ShopTrolley.fromJson reads the top-level fields and passes totals and each items element to the
 * Totals and Item adapters. Totals in turn passes its two fields to SavingsFromRalteZo and
 * TotalEstimatedCost. Those three inner adapters read __typename, rewind, and let another fragment
 * adapter reread the same object. That only works on a buffered reader, which is why their callers
 * wrap them with obj(true).
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ShopTrolleyImpl_ResponseAdapter {
  public object Item : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolley.Item> {
    /**
     * Only __typename is matched here; the object's other keys are left for the
     * ShopTrolleyItemResponse adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolley.Item {
      var __typename: String? = null
      // Loops until selectName returns an index outside this list; a repeated __typename key
      // simply overwrites the earlier value.
      while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
      }
      // The item fragment shares the same object, so read it again from the start
      reader.rewind()
      // The nested adapter starts again at the object's first key, so it sees __typename and every
      // other field of the item.
      val shopTrolleyItemResponse: ShopTrolleyItemResponse? = ShopTrolleyItemResponseImpl_ResponseAdapter.ShopTrolleyItemResponse.fromJson(reader, customScalarAdapters)
      // Each !! throws NullPointerException when its value is null, so an item object without
      // __typename fails the whole parse.
      return com.alrato.sdk.graphql.fragment.ShopTrolley.Item(
      __typename = __typename!!,
      shopTrolleyItemResponse = shopTrolleyItemResponse!!
      )
    }

    /**
     * Writes __typename and then the fragment's fields into one JSON object without opening a
     * nested one; the enclosing obj wrapper supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolley.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShopTrolleyItemResponseImpl_ResponseAdapter.ShopTrolleyItemResponse.toJson(writer, customScalarAdapters, value.shopTrolleyItemResponse)
    }
  }

  public object SavingsFromRalteZo : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolley.SavingsFromRalteZo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolley.SavingsFromRalteZo {
      var __typename: String? = null
      while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
      }
      // Rewinding needs the whole object buffered, which Totals provides by calling this adapter
      // through obj(true).
      reader.rewind()
      val shopPrice: ShopPrice? = ShopPriceImpl_ResponseAdapter.ShopPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.ShopTrolley.SavingsFromRalteZo(
      __typename = __typename!!,
      shopPrice = shopPrice!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolley.SavingsFromRalteZo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShopPriceImpl_ResponseAdapter.ShopPrice.toJson(writer, customScalarAdapters, value.shopPrice)
    }
  }

  public object ShopTrolley : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolley> {
    /**
     * Positions in this list match the when branches below: 0 trolleyId, 1 totals, 2 items.
     */
    public val RESPONSE_NAMES: List<String> = listOf("trolleyId", "totals", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolley {
      var trolleyId: String? = null
      var totals: com.alrato.sdk.graphql.fragment.ShopTrolley.Totals? = null
      var items: List<com.alrato.sdk.graphql.fragment.ShopTrolley.Item?>? = null
      while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      0 -> trolleyId = StringAdapter.fromJson(reader, customScalarAdapters)
      // Totals never rewinds, so it uses a plain unbuffered obj wrapper, unlike Item below.
      1 -> totals = Totals.obj().fromJson(reader, customScalarAdapters)
      // Reading the chain from the inside out: obj(true) buffers each element for Item's rewind,
      // and the inner nullable keeps null elements. The list reads the array, and the outer
      // nullable accepts a null items value. For example, [null, {...}] gives a two-element list
      // whose first entry is null.
      2 -> items = Item.obj(true).nullable().list().nullable()
      .fromJson(reader, customScalarAdapters)
      else -> break
      }
      }
      // items is passed on without !!, so an absent or null items key gives null, while a missing
      // trolleyId or totals throws.
      return com.alrato.sdk.graphql.fragment.ShopTrolley(
      trolleyId = trolleyId!!,
      totals = totals!!,
      items = items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolley) {
      writer.name("trolleyId")
      StringAdapter.toJson(writer, customScalarAdapters, value.trolleyId)
      writer.name("totals")
      Totals.obj().toJson(writer, customScalarAdapters, value.totals)
      writer.name("items")
      // Must mirror the reading chain so that a null list or a null element is written back as
      // JSON null.
      Item.obj(true).nullable().list().nullable()
      .toJson(writer, customScalarAdapters, value.items)
    }
  }

  public object TotalEstimatedCost : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolley.TotalEstimatedCost> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolley.TotalEstimatedCost {
      var __typename: String? = null
      while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
      }
      }
      // Same rewind as SavingsFromRalteZo, because the ShopPrice fields share this object.
      reader.rewind()
      val shopPrice: ShopPrice? = ShopPriceImpl_ResponseAdapter.ShopPrice.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.ShopTrolley.TotalEstimatedCost(
      __typename = __typename!!,
      shopPrice = shopPrice!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolley.TotalEstimatedCost) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the ShopPrice fields next to __typename, matching how fromJson reread them from one
      // object.
      ShopPriceImpl_ResponseAdapter.ShopPrice.toJson(writer, customScalarAdapters, value.shopPrice)
    }
  }

  public object Totals : Adapter<com.alrato.sdk.graphql.fragment.ShopTrolley.Totals> {
    public val RESPONSE_NAMES: List<String> = listOf("savingsFromRalteZo", "totalEstimatedCost")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.ShopTrolley.Totals {
      var savingsFromRalteZo: com.alrato.sdk.graphql.fragment.ShopTrolley.SavingsFromRalteZo? = null
      var totalEstimatedCost: com.alrato.sdk.graphql.fragment.ShopTrolley.TotalEstimatedCost? = null
      while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
      // Both fields go through obj(true) because their adapters call rewind after reading
      // __typename.
      0 -> savingsFromRalteZo = SavingsFromRalteZo.obj(true).fromJson(reader, customScalarAdapters)
      1 -> totalEstimatedCost = TotalEstimatedCost.obj(true).fromJson(reader, customScalarAdapters)
      else -> break
      }
      }
      // If either total is missing from the response, its !! throws.
      return com.alrato.sdk.graphql.fragment.ShopTrolley.Totals(
      savingsFromRalteZo = savingsFromRalteZo!!,
      totalEstimatedCost = totalEstimatedCost!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.ShopTrolley.Totals) {
      writer.name("savingsFromRalteZo")
      // Writing uses the same buffered wrappers as reading, so both directions handle these
      // objects alike.
      SavingsFromRalteZo.obj(true).toJson(writer, customScalarAdapters, value.savingsFromRalteZo)
      writer.name("totalEstimatedCost")
      TotalEstimatedCost.obj(true).toJson(writer, customScalarAdapters, value.totalEstimatedCost)
    }
  }
}
