/*
 * Converts the JSON of a trolley totals selection to and from the TrolleyTotals model using Apollo
 * Kotlin adapters. The outer TrolleyTotals adapter walks the object's keys by name, hands each
 * nested object to one of the nested adapters, and builds the model once its read loop ends. Its
 * toJson writes the same ten fields back in a fixed order. Each nested adapter reads __typename,
 * rewinds the reader and passes the same object to a fragment adapter (TrolleyPrice, or
 * TrolleyItemCounts for the last one), so one nested JSON object is read twice. That rewind
 * depends on the outer adapter reading each nested object through obj(true), which buffers it
 * first.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds the outer adapter plus one adapter per nested object field. Each nested adapter is used
 * here only through the outer adapter's obj(true).nullable() wrapping.
 */
object TrolleyTotalsImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level totals object. minimumSpendThresholdMet is its one scalar
   * field; the other nine fields are nested objects.
   */
  object TrolleyTotals : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals> {
    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson depend on it: index 4 is minimumSpendThresholdMet and index 9 is trolleyItemCounts.
     * Inserting or reordering a name without renumbering the branches would put that field's value
     * into the wrong variable.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "collectionMinimumOrderValue",
      "deliveryCharge",
      "deliveryMinimumOrderValue",
      "itemTotalEstimatedCost",
      "minimumSpendThresholdMet",
      "savingsFromOffers",
      "savingsFromRalteZo",
      "totalDepositCharge",
      "totalEstimatedCost",
      "trolleyItemCounts",
    )

    /**
     * Fills one local per field in whatever order the JSON supplies them, then builds the model. A
     * field whose key never appears stays null, which every model field here accepts.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals {
      // Starting at null makes a missing key and an explicit JSON null produce the same result.
      var collectionMinimumOrderValue: com.alrato.sdk.graphql.fragment.TrolleyTotals.CollectionMinimumOrderValue? = null
      var deliveryCharge: com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryCharge? = null
      var deliveryMinimumOrderValue: com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryMinimumOrderValue? = null
      var itemTotalEstimatedCost: com.alrato.sdk.graphql.fragment.TrolleyTotals.ItemTotalEstimatedCost? = null
      var minimumSpendThresholdMet: Boolean? = null
      var savingsFromOffers: com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromOffers? = null
      var savingsFromRalteZo: com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromRalteZo? = null
      var totalDepositCharge: com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalDepositCharge? = null
      var totalEstimatedCost: com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalEstimatedCost? = null
      var trolleyItemCounts: com.alrato.sdk.graphql.fragment.TrolleyTotals.TrolleyItemCounts? = null

      // Runs once per matched name. When selectName returns an index outside 0 to 9, the else
      // branch breaks out and the collected values are used.
      while (true) {
        // For example, the key "deliveryCharge" gives index 1, so branch 1 fills deliveryCharge.
        // If a name repeats, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so its adapter can rewind over it. nullable()
          // returns null for a JSON null without calling the nested adapter.
          0 -> collectionMinimumOrderValue = CollectionMinimumOrderValue.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> deliveryCharge = DeliveryCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> deliveryMinimumOrderValue = DeliveryMinimumOrderValue.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> itemTotalEstimatedCost = ItemTotalEstimatedCost.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // This is the only scalar field. NullableBooleanAdapter reads true, false or null
          // directly, with no object wrapper or buffering.
          4 -> minimumSpendThresholdMet = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> savingsFromOffers = SavingsFromOffers.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> savingsFromRalteZo = SavingsFromRalteZo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> totalDepositCharge = TotalDepositCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> totalEstimatedCost = TotalEstimatedCost.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> trolleyItemCounts = TrolleyItemCounts.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Values are passed by parameter name, so this order does not need to match RESPONSE_NAMES.
      return com.alrato.sdk.graphql.fragment.TrolleyTotals(
        collectionMinimumOrderValue = collectionMinimumOrderValue,
        deliveryCharge = deliveryCharge,
        deliveryMinimumOrderValue = deliveryMinimumOrderValue,
        itemTotalEstimatedCost = itemTotalEstimatedCost,
        minimumSpendThresholdMet = minimumSpendThresholdMet,
        savingsFromOffers = savingsFromOffers,
        savingsFromRalteZo = savingsFromRalteZo,
        totalDepositCharge = totalDepositCharge,
        totalEstimatedCost = totalEstimatedCost,
        trolleyItemCounts = trolleyItemCounts,
      )
    }

    /**
     * Writes all ten fields, null ones included, in RESPONSE_NAMES order. No beginObject or
     * endObject call is made here, so the object must already be open on the writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals,
    ) {
      // Each name call is followed by exactly one value write, which keeps names and values paired
      // on the writer.
      writer.name("collectionMinimumOrderValue")
      CollectionMinimumOrderValue.obj(true).nullable().toJson(writer, customScalarAdapters, value.collectionMinimumOrderValue)
      writer.name("deliveryCharge")
      DeliveryCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.deliveryCharge)
      writer.name("deliveryMinimumOrderValue")
      DeliveryMinimumOrderValue.obj(true).nullable().toJson(writer, customScalarAdapters, value.deliveryMinimumOrderValue)
      writer.name("itemTotalEstimatedCost")
      ItemTotalEstimatedCost.obj(true).nullable().toJson(writer, customScalarAdapters, value.itemTotalEstimatedCost)
      writer.name("minimumSpendThresholdMet")
      // A null flag is written as a JSON null under its key; the key is never left out.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.minimumSpendThresholdMet)
      writer.name("savingsFromOffers")
      SavingsFromOffers.obj(true).nullable().toJson(writer, customScalarAdapters, value.savingsFromOffers)
      writer.name("savingsFromRalteZo")
      SavingsFromRalteZo.obj(true).nullable().toJson(writer, customScalarAdapters, value.savingsFromRalteZo)
      writer.name("totalDepositCharge")
      TotalDepositCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalDepositCharge)
      writer.name("totalEstimatedCost")
      TotalEstimatedCost.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalEstimatedCost)
      writer.name("trolleyItemCounts")
      TrolleyItemCounts.obj(true).nullable().toJson(writer, customScalarAdapters, value.trolleyItemCounts)
    }
  }

  /**
   * Reads a nested object whose only own field is __typename and whose remaining keys belong to
   * the TrolleyPrice fragment. The nested adapters after this one repeat the same two-pass read.
   */
  object CollectionMinimumOrderValue : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.CollectionMinimumOrderValue> {
    /**
     * Only __typename is matched in the first pass; the fragment adapter reads the object's other
     * keys after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * For an object shaped like {"__typename":"T", plus price keys}, the first pass keeps "T" and
     * the second pass rereads every key from the start into trolleyPrice.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.CollectionMinimumOrderValue {
      // Must be set before the model is built, or the !! below throws.
      var __typename: String? = null
      // Stops as soon as selectName returns anything other than 0. Wherever that leaves the
      // reader, the rewind below returns it to the start of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      // The fragment adapter sees the whole object again, __typename included. This depends on the
      // object having been buffered by obj(true) in the outer adapter; called on an unbuffered
      // stream, the rewind could not return to the object's start.
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      // If the object had no __typename key, the !! throws a NullPointerException instead of
      // building a model with a missing type name.
      return com.alrato.sdk.graphql.fragment.TrolleyTotals.CollectionMinimumOrderValue(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its own fields to the same open
     * object. Both parts therefore land flat in one JSON object, matching the shape fromJson
     * reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.CollectionMinimumOrderValue,
    ) {
      // No beginObject call comes first; the obj() wrapper used by the outer adapter supplies the
      // surrounding braces.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read as CollectionMinimumOrderValue, applied to the deliveryCharge object. The
   * fragment fields end up in trolleyPrice.
   */
  object DeliveryCharge : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryCharge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryCharge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryCharge(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryCharge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to deliveryMinimumOrderValue.
   */
  object DeliveryMinimumOrderValue : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryMinimumOrderValue> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryMinimumOrderValue {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryMinimumOrderValue(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.DeliveryMinimumOrderValue,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to itemTotalEstimatedCost.
   */
  object ItemTotalEstimatedCost : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.ItemTotalEstimatedCost> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.ItemTotalEstimatedCost {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.ItemTotalEstimatedCost(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.ItemTotalEstimatedCost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to savingsFromOffers.
   */
  object SavingsFromOffers : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromOffers> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromOffers {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromOffers(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromOffers,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to savingsFromRalteZo.
   */
  object SavingsFromRalteZo : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromRalteZo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromRalteZo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromRalteZo(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.SavingsFromRalteZo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to totalDepositCharge.
   */
  object TotalDepositCharge : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalDepositCharge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalDepositCharge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalDepositCharge(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalDepositCharge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Same two-pass read and flat write, applied to totalEstimatedCost.
   */
  object TotalEstimatedCost : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalEstimatedCost> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalEstimatedCost {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the price fragment
      reader.rewind()
      val trolleyPrice = TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.fromJson(reader,
          customScalarAdapters)

      return com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalEstimatedCost(
        __typename = __typename!!,
        trolleyPrice = trolleyPrice,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.TotalEstimatedCost,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TrolleyPriceImpl_ResponseAdapter.TrolleyPrice.toJson(writer, customScalarAdapters,
          value.trolleyPrice)
    }
  }

  /**
   * Uses the same rewind pattern as the price adapters, but the second pass feeds the
   * TrolleyItemCounts fragment adapter instead of TrolleyPrice.
   */
  object TrolleyItemCounts : Adapter<com.alrato.sdk.graphql.fragment.TrolleyTotals.TrolleyItemCounts> {
    /**
     * As in the other nested adapters, only __typename is matched before the rewind; the counts
     * fragment reads all remaining keys.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyTotals.TrolleyItemCounts {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the item counts fragment
      reader.rewind()
      // Reads the whole buffered object again from its start. The result becomes the
      // trolleyItemCounts property, not trolleyPrice as in the adapters above.
      val trolleyItemCounts =
          TrolleyItemCountsImpl_ResponseAdapter.TrolleyItemCounts.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes the !! throw here too, even if the counts fragment read
      // successfully.
      return com.alrato.sdk.graphql.fragment.TrolleyTotals.TrolleyItemCounts(
        __typename = __typename!!,
        trolleyItemCounts = trolleyItemCounts,
      )
    }

    /**
     * Mirrors fromJson: __typename first, then the counts fragment's fields, all inside the one
     * object opened by the obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.alrato.sdk.graphql.fragment.TrolleyTotals.TrolleyItemCounts,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The counts fragment adds its fields to the same object after __typename, so what this
      // writes has the flat shape fromJson reads back.
      TrolleyItemCountsImpl_ResponseAdapter.TrolleyItemCounts.toJson(writer, customScalarAdapters,
          value.trolleyItemCounts)
    }
  }
}
