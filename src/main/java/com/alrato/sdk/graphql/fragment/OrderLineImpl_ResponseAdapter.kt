/*
 * Converts the OrderLine fragment between JSON and its Kotlin model in both directions, with one
 * Adapter object per nested selection plus one for the line itself. OrderLine.fromJson matches the
 * line's fields by name and hands each nested object to its wrapper adapter through obj(true),
 * which buffers that object so the wrapper can read it twice: first for __typename, then, after
 * rewind, through a Price, Quantity or PersonalisedMessage fragment adapter. toJson mirrors this
 * by writing __typename and letting the fragment adapter add its fields to the same JSON object.
 * No adapter keeps state between calls; all working values are locals.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.OrderLineStatus
import com.alrato.sdk.graphql.type.adapter.OrderLineStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds the adapters as singletons; in this code each nested adapter is reached from one of
 * OrderLine's fields, always wrapped in obj(true) so the object's braces and buffering are handled
 * outside it.
 */
public object OrderLineImpl_ResponseAdapter {

  public object UnitPrice : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.UnitPrice> {
    /**
     * Only __typename is matched on the first pass, so selectName returns 0 for it; every other
     * name in the object is skipped here and left for the fragment adapter after rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * Expects the reader to be inside an object that can be rewound, which obj(true) provides by
     * buffering the whole nested object before calling this; a reader that cannot go back would
     * fail at the rewind below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.UnitPrice {
      // Starts null so that a missing __typename surfaces at the !! below as a
      // NullPointerException instead of producing a half-built model.
      var __typename: String? = null
      while(true) {
        // Any result other than 0 ends the loop, and names are matched wherever they occur.
        // Example: for an object whose fields are amount then __typename, amount is skipped, 0
        // stores __typename, and reaching the object's end stops the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object for the embedded fragment fields
      reader.rewind()
      // Runs after rewind, so the fragment adapter starts again from the object's first field with
      // every field available; without the rewind the reader would already sit at the end and the
      // fragment would find none of its fields.
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      // The fragment result is kept whole under price, so the model carries the type name and the
      // fragment data side by side rather than merged.
      return com.alrato.sdk.graphql.fragment.OrderLine.UnitPrice(
        __typename = __typename!!,
        price = price
      )
    }

    /**
     * Writes into an object the caller has already opened, since obj(true) emits the braces, which
     * is why no beginObject call appears here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.UnitPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields to the same JSON object right after __typename, giving the
      // flat shape that fromJson reads back in its two passes.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Same two-pass shape as UnitPrice, differing only in the model class it builds; it is reached
   * from OrderLine's depositCharge, index 10.
   */
  public object DepositCharge : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.DepositCharge> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.DepositCharge {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needed here for the same reason as above: the name loop has consumed the buffered object,
      // and the price fragment must see it from the start.
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.DepositCharge(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.DepositCharge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for OrderLine's totalPrice, index 11; a JSON null there is turned into a
   * null field by nullable() before this adapter runs.
   */
  public object TotalPrice : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.TotalPrice> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.TotalPrice {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.TotalPrice(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.TotalPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for OrderLine's price, index 8; its model is distinct from the fragment
   * model it holds under price.
   */
  public object Price : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.Price> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.Price {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.Price(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for estimatedUnitPrice, index 4; the eight price wrappers all delegate to
   * PriceImpl_ResponseAdapter.Price and must keep the same read and write order.
   */
  public object EstimatedUnitPrice : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.EstimatedUnitPrice> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.EstimatedUnitPrice {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.EstimatedUnitPrice(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedUnitPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for estimatedPrice, index 7.
   */
  public object EstimatedPrice : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.EstimatedPrice> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.EstimatedPrice {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.EstimatedPrice(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for estimatedDepositCharge, index 6.
   */
  public object EstimatedDepositCharge : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.EstimatedDepositCharge> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.EstimatedDepositCharge {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.EstimatedDepositCharge(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedDepositCharge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Mirrors UnitPrice for estimatedTotalPrice, index 5.
   */
  public object EstimatedTotalPrice : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.EstimatedTotalPrice> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.EstimatedTotalPrice {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.EstimatedTotalPrice(
        __typename = __typename!!,
        price = price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedTotalPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Same two-pass reading as the price wrappers but delegating to
   * QuantityImpl_ResponseAdapter.Quantity; used for OrderLine's quantity, index 3.
   */
  public object Quantity : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.Quantity> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.Quantity {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Reads the rewound object as a whole, so any quantity fields sit beside __typename in the
      // same JSON object rather than under a nested key.
      val quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.Quantity(
        __typename = __typename!!,
        quantity = quantity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.Quantity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  /**
   * Twin of Quantity for estimatedQuantity, index 2, where nullable() lets a JSON null skip this
   * adapter entirely.
   */
  public object EstimatedQuantity : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.EstimatedQuantity> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.EstimatedQuantity {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val quantity = QuantityImpl_ResponseAdapter.Quantity.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.EstimatedQuantity(
        __typename = __typename!!,
        quantity = quantity
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedQuantity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      QuantityImpl_ResponseAdapter.Quantity.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  /**
   * Delegates the rewound object to PersonalisedMessageImpl_ResponseAdapter; used once per element
   * of personalisedInfos, with each element buffered on its own.
   */
  public object PersonalisedInfo : Adapter<com.alrato.sdk.graphql.fragment.OrderLine.PersonalisedInfo> {
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine.PersonalisedInfo {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val personalisedMessage = PersonalisedMessageImpl_ResponseAdapter.PersonalisedMessage.fromJson(reader, customScalarAdapters)
      return com.alrato.sdk.graphql.fragment.OrderLine.PersonalisedInfo(
        __typename = __typename!!,
        personalisedMessage = personalisedMessage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine.PersonalisedInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PersonalisedMessageImpl_ResponseAdapter.PersonalisedMessage.toJson(writer, customScalarAdapters, value.personalisedMessage)
    }
  }

  /**
   * Top-level adapter for the fragment: reads and writes the line's own fields and dispatches each
   * nested object to the wrappers above.
   */
  public object OrderLine : Adapter<com.alrato.sdk.graphql.fragment.OrderLine> {
    /**
     * A name's position here is the index selectName returns, so this order and the when branches
     * in fromJson must change together; toJson also writes fields in this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "lineNumber",
    "orderLineStatus",
    "estimatedQuantity",
    "quantity",
    "estimatedUnitPrice",
    "estimatedTotalPrice",
    "estimatedDepositCharge",
    "estimatedPrice",
    "price",
    "unitPrice",
    "depositCharge",
    "totalPrice",
    "substitutionAllowed",
    "noteToShopper",
    "personalisedInfos"
    )

    /**
     * Accepts fields in any order because names are matched, not positions; an absent field keeps
     * its null start value, which nullable fields accept but the three fields forced with !! do
     * not.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.alrato.sdk.graphql.fragment.OrderLine {
      var lineNumber: String? = null
      var orderLineStatus: OrderLineStatus? = null
      var estimatedQuantity: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedQuantity? = null
      var quantity: com.alrato.sdk.graphql.fragment.OrderLine.Quantity? = null
      var estimatedUnitPrice: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedUnitPrice? = null
      var estimatedTotalPrice: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedTotalPrice? = null
      var estimatedDepositCharge: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedDepositCharge? = null
      var estimatedPrice: com.alrato.sdk.graphql.fragment.OrderLine.EstimatedPrice? = null
      var price: com.alrato.sdk.graphql.fragment.OrderLine.Price? = null
      var unitPrice: com.alrato.sdk.graphql.fragment.OrderLine.UnitPrice? = null
      var depositCharge: com.alrato.sdk.graphql.fragment.OrderLine.DepositCharge? = null
      var totalPrice: com.alrato.sdk.graphql.fragment.OrderLine.TotalPrice? = null
      var substitutionAllowed: Boolean? = null
      var noteToShopper: String? = null
      var personalisedInfos: List<com.alrato.sdk.graphql.fragment.OrderLine.PersonalisedInfo?>? = null
      while(true) {
        // Example: for quantity, lineNumber, an unknown extra, then substitutionAllowed,
        // selectName gives 3, then 0, skips extra, gives 12, and at the object's end the loop
        // breaks with every other local still null.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> lineNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          // The status goes through its own enum adapter, wrapped in nullable() so a JSON null
          // becomes a null status.
          1 -> orderLineStatus = OrderLineStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // nullable() sits outside obj(true), so a JSON null is returned as null without
          // buffering; a non-null object is buffered so EstimatedQuantity can rewind it.
          2 -> estimatedQuantity = EstimatedQuantity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // quantity is the only nested object here not wrapped in nullable(). It is also one of the
          // three fields forced with !! when the model is built.
          3 -> quantity = Quantity.obj(true).fromJson(reader, customScalarAdapters)
          4 -> estimatedUnitPrice = EstimatedUnitPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> estimatedTotalPrice = EstimatedTotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> estimatedDepositCharge = EstimatedDepositCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> estimatedPrice = EstimatedPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Price and the other price fields follow the same nullable-outside, buffered-inside
          // pattern; only the target local and wrapper adapter differ.
          8 -> price = Price.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> unitPrice = UnitPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> depositCharge = DepositCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> totalPrice = TotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Read with the non-null Boolean adapter; if the field is absent the local stays null
          // and the !! in the constructor throws.
          12 -> substitutionAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Nullable string adapter, so both an explicit null and an absent field leave
          // noteToShopper null.
          13 -> noteToShopper = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from inside out: each element is buffered by obj(true), may itself be null
          // through the inner nullable(), and the whole list may be null through the outer one.
          14 -> personalisedInfos = PersonalisedInfo.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: a response with lineNumber and substitutionAllowed but no quantity reaches this
      // point with quantity null and throws NullPointerException at quantity!!.
      return com.alrato.sdk.graphql.fragment.OrderLine(
        lineNumber = lineNumber!!,
        orderLineStatus = orderLineStatus,
        estimatedQuantity = estimatedQuantity,
        quantity = quantity!!,
        estimatedUnitPrice = estimatedUnitPrice,
        estimatedTotalPrice = estimatedTotalPrice,
        estimatedDepositCharge = estimatedDepositCharge,
        estimatedPrice = estimatedPrice,
        price = price,
        unitPrice = unitPrice,
        depositCharge = depositCharge,
        totalPrice = totalPrice,
        substitutionAllowed = substitutionAllowed!!,
        noteToShopper = noteToShopper,
        personalisedInfos = personalisedInfos
      )
    }

    /**
     * Writes all fifteen names in list order, nulls included, into an object the caller opens;
     * fromJson can read this output back since it matches by name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.alrato.sdk.graphql.fragment.OrderLine) {
      writer.name("lineNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.lineNumber)
      writer.name("orderLineStatus")
      // nullable() writes a JSON null when the status is null and otherwise defers to the enum
      // adapter.
      OrderLineStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.orderLineStatus)
      writer.name("estimatedQuantity")
      // obj(true) opens and closes the nested object around EstimatedQuantity.toJson, which writes
      // only __typename and the fragment fields.
      EstimatedQuantity.obj(true).nullable().toJson(writer, customScalarAdapters, value.estimatedQuantity)
      writer.name("quantity")
      // No nullable() here, matching the model's non-null quantity and the reading path above.
      Quantity.obj(true).toJson(writer, customScalarAdapters, value.quantity)
      writer.name("estimatedUnitPrice")
      EstimatedUnitPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.estimatedUnitPrice)
      writer.name("estimatedTotalPrice")
      EstimatedTotalPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.estimatedTotalPrice)
      writer.name("estimatedDepositCharge")
      EstimatedDepositCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.estimatedDepositCharge)
      writer.name("estimatedPrice")
      EstimatedPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.estimatedPrice)
      writer.name("price")
      // Like every price field, a null value is written as JSON null rather than being left out.
      Price.obj(true).nullable().toJson(writer, customScalarAdapters, value.price)
      writer.name("unitPrice")
      UnitPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.unitPrice)
      writer.name("depositCharge")
      DepositCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.depositCharge)
      writer.name("totalPrice")
      TotalPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
      writer.name("substitutionAllowed")
      // Written with the non-null Boolean adapter, matching the !! applied on read.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.substitutionAllowed)
      writer.name("noteToShopper")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.noteToShopper)
      writer.name("personalisedInfos")
      // Same wrapper chain as on read: a null list becomes null, null elements stay null in place,
      // and each present element is written as its own object.
      PersonalisedInfo.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.personalisedInfos)
    }
  }
}
