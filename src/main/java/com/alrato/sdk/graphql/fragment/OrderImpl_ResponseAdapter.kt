/*
 * Converts the JSON of an order object to and from its Kotlin model with Apollo adapters, one
 * nested adapter object per model type. `Order` is the entry point: it reads scalar fields
 * directly and hands each nested object or list to the adapter of that type, wrapped with `obj`,
 * `nullable` and `list`. `Slot`, `Paid`, `ToPay` and `TotalPrice` read only `__typename`, rewind
 * the reader, and then let another fragment adapter read the same JSON object again. For that
 * reason their callers wrap them with `obj(true)`, which buffers the object so the rewind can
 * work. Each `toJson` writes name/value pairs only; the opening and closing of the JSON object
 * come from the `obj` wrapper or from the caller.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * Holds no state of its own; each nested object is a stateless singleton adapter, so one instance
 * serves every read and write.
 */
object OrderImpl_ResponseAdapter {
  object Actual : Adapter<com.alrato.sdk.graphql.fragment.Order.Actual> {
    /**
     * The position of each name here is the index that `selectName` returns, and each index picks
     * a branch in `fromJson`. Here "paid" is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("paid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Actual {
      // Stays null when the key is absent or its value is JSON null. The model accepts that, so
      // nothing is checked after the loop.
      var paid: com.alrato.sdk.graphql.fragment.Order.Paid? = null
      // Keys are matched by name, not by position, so fields may come in any order. The loop ends
      // on the first index that has no branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered form `obj(true)` is needed because `Paid.fromJson` rewinds the reader to
          // read the same object a second time.
          0 -> paid = Paid.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Order.Actual(
        paid = paid
      )
    }

    /**
     * Writes only the "paid" member. A null `paid` is written as JSON null by the `nullable`
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Actual) {
      writer.name("paid")
      Paid.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.paid)
    }
  }

  object Estimated : Adapter<com.alrato.sdk.graphql.fragment.Order.Estimated> {
    /**
     * Index 0 is "totalPrice" and index 1 is "toPay", matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("totalPrice", "toPay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Estimated {
      var totalPrice: com.alrato.sdk.graphql.fragment.Order.TotalPrice? = null
      var toPay: com.alrato.sdk.graphql.fragment.Order.ToPay? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both prices use buffered object adapters, because `TotalPrice` and `ToPay` each rewind
          // to let the price fragment re-read their object.
          0 -> totalPrice =
              TotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> toPay =
              ToPay.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Order.Estimated(
        totalPrice = totalPrice,
        toPay = toPay
      )
    }

    /**
     * Fields are written in a fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Estimated) {
      writer.name("totalPrice")
      TotalPrice.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.totalPrice)
      writer.name("toPay")
      ToPay.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.toPay)
    }
  }

  object Link : Adapter<com.alrato.sdk.graphql.fragment.Order.Link> {
    /**
     * All three fields are required strings. Index 0 is "rel", 1 is "title" and 2 is "href".
     */
    val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Link {
      var rel: String? = null
      var title: String? = null
      var href: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rel = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> href = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The `!!` makes a missing key throw a NullPointerException instead of producing a partial
      // `Link`. So does a key that the reader leaves unset.
      return com.alrato.sdk.graphql.fragment.Order.Link(
        rel = rel!!,
        title = title!!,
        href = href!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Link) {
      writer.name("rel")
      StringAdapter.toJson(writer, customScalarAdapters, value.rel)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }

  /**
   * Reads and writes a single required "lineNumber" string.
   */
  object OrderLine : Adapter<com.alrato.sdk.graphql.fragment.Order.OrderLine> {
    val RESPONSE_NAMES: List<String> = listOf("lineNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.OrderLine {
      var lineNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lineNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "lineNumber" throws here through `!!`.
      return com.alrato.sdk.graphql.fragment.Order.OrderLine(
        lineNumber = lineNumber!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.OrderLine) {
      writer.name("lineNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
    }
  }

  object Order : Adapter<com.alrato.sdk.graphql.fragment.Order> {
    /**
     * The list order fixes the branch numbers. For example, "slots" is at position 6, so a "slots"
     * key runs branch 6, and "orderLines" runs branch 8.
     */
    val RESPONSE_NAMES: List<String> = listOf("customerOrderId", "status", "created",
        "lastUpdated", "links", "totals", "slots", "containsEntertainingLines", "orderLines")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order {
      var customerOrderId: String? = null
      var status: String? = null
      var created: String? = null
      var lastUpdated: String? = null
      var links: List<com.alrato.sdk.graphql.fragment.Order.Link?>? = null
      var totals: com.alrato.sdk.graphql.fragment.Order.Totals? = null
      var slots: List<com.alrato.sdk.graphql.fragment.Order.Slot?>? = null
      var containsEntertainingLines: Boolean? = null
      var orderLines: List<com.alrato.sdk.graphql.fragment.Order.OrderLine?>? = null
      // Only the first four fields are required. The rest may be absent or null and reach the
      // model as null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> customerOrderId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> created = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lastUpdated = StringAdapter.fromJson(reader, customScalarAdapters)
          // Two layers of nullability apply here. A JSON null for "links" gives a null list, and a
          // null element gives a null entry in the list. `obj(false)` streams each `Link` without
          // buffering, since `Link` never rewinds.
          4 -> links =
              Link.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> totals =
              Totals.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Unlike the other lists, this one uses `obj(true)`, because `Slot.fromJson` rewinds to
          // hand its object to the slot fragment adapter.
          6 -> slots =
              Slot.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // `NullableBooleanAdapter` maps JSON null to a null `Boolean` rather than throwing.
          7 -> containsEntertainingLines =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> orderLines =
              OrderLine.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each `!!` throws if its required string never appeared in the object, so an order without
      // "customerOrderId", "status", "created" or "lastUpdated" cannot be built.
      return com.alrato.sdk.graphql.fragment.Order(
        customerOrderId = customerOrderId!!,
        status = status!!,
        created = created!!,
        lastUpdated = lastUpdated!!,
        links = links,
        totals = totals,
        slots = slots,
        containsEntertainingLines = containsEntertainingLines,
        orderLines = orderLines
      )
    }

    /**
     * Writes all nine names in `RESPONSE_NAMES` order. Optional fields that are null are written
     * as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order) {
      writer.name("customerOrderId")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("created")
      StringAdapter.toJson(writer, customScalarAdapters, value.created)
      writer.name("lastUpdated")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
      writer.name("links")
      Link.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.links)
      writer.name("totals")
      Totals.obj(false).nullable().toJson(writer, customScalarAdapters, value.totals)
      writer.name("slots")
      Slot.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.slots)
      writer.name("containsEntertainingLines")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.containsEntertainingLines)
      writer.name("orderLines")
      OrderLine.obj(false).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.orderLines)
    }
  }

  /**
   * Reads only "__typename" itself and leaves the other fields of the same object to
   * `OrderSlotImpl_ResponseAdapter.OrderSlot`.
   */
  object Slot : Adapter<com.alrato.sdk.graphql.fragment.Order.Slot> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Slot {
      // Any key other than "__typename" ends this first pass. The fragment adapter reads the full
      // object again after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets the reader to the start of this object. This needs the buffered reader that
      // `obj(true)` provides at each call site.
      reader.rewind()
      val orderSlot = OrderSlotImpl_ResponseAdapter.OrderSlot.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.Order.Slot(
        __typename = __typename!!,
        orderSlot = orderSlot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Slot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called with no `writer.name` first, so whatever the fragment adapter writes lands in the
      // same JSON object, right after "__typename".
      OrderSlotImpl_ResponseAdapter.OrderSlot.toJson(writer, customScalarAdapters,
          value.orderSlot)
    }
  }

  /**
   * Follows the same two-pass pattern as `Slot`. `__typename` is read here, and
   * `PriceImpl_ResponseAdapter.Price` then re-reads the whole object.
   */
  object Paid : Adapter<com.alrato.sdk.graphql.fragment.Order.Paid> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Paid {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the price adapter would start after the keys already consumed by the
      // loop.
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.Order.Paid(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Paid) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The price fields are written into the same object as "__typename".
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Same two-pass read as `Paid`, building a `ToPay` from "__typename" and the price fragment.
   */
  object ToPay : Adapter<com.alrato.sdk.graphql.fragment.Order.ToPay> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.ToPay {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the price adapter sees the object from its start.
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.Order.ToPay(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.ToPay) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Same two-pass read as `Paid`, building a `TotalPrice`.
   */
  object TotalPrice : Adapter<com.alrato.sdk.graphql.fragment.Order.TotalPrice> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.TotalPrice {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the price adapter sees the object from its start.
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.Order.TotalPrice(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.TotalPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Both members are optional objects. Index 0 is "estimated" and index 1 is "actual".
   */
  object Totals : Adapter<com.alrato.sdk.graphql.fragment.Order.Totals> {
    val RESPONSE_NAMES: List<String> = listOf("estimated", "actual")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.Order.Totals {
      var estimated: com.alrato.sdk.graphql.fragment.Order.Estimated? = null
      var actual: com.alrato.sdk.graphql.fragment.Order.Actual? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `obj(false)` is enough here because `Estimated` and `Actual` never rewind. Their own
          // price and paid children are wrapped with buffered adapters at their own level.
          0 -> estimated =
              Estimated.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> actual =
              Actual.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.Order.Totals(
        estimated = estimated,
        actual = actual
      )
    }

    /**
     * A null `estimated` or `actual` is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.Order.Totals) {
      writer.name("estimated")
      Estimated.obj(false).nullable().toJson(writer, customScalarAdapters, value.estimated)
      writer.name("actual")
      Actual.obj(false).nullable().toJson(writer, customScalarAdapters, value.actual)
    }
  }
}
