/*
 * Converts the order query's JSON response to and from the GetOrderQuery model, one adapter object
 * per level of the response tree. Reading starts at Data, which passes the getOrder object to
 * GetOrder, which hands each nested object or list to the adapter named after it, down through
 * Totals, Actual, Estimated and PaymentInfo to their leaf wrappers. Each fromJson gathers fields
 * into nullable vars in whatever order keys arrive and builds the model when the keys run out;
 * each toJson writes fields back in RESPONSE_NAMES order. Leaf wrappers read __typename, rewind,
 * and let a fragment adapter reread the object, so their parents wrap them with obj(true).
 */
package com.alrato.sdk.graphql.adapter

import com.alrato.sdk.graphql.GetOrderQuery
import com.alrato.sdk.graphql.fragment.CardPaymentImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.OrderGiftCardImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.OrderGiftVoucherImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.OrderLineImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.OrderSlotImpl_ResponseAdapter
import com.alrato.sdk.graphql.fragment.PriceImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Namespace for the adapters; none of the nested objects holds mutable state, only its immutable
 * RESPONSE_NAMES list, so each can serve any number of reads and writes.
 */
public object GetOrderQuery_ResponseAdapter {
  /**
   * Entry adapter for the top-level data object, whose single key is getOrder.
   */
  public object Data : Adapter<GetOrderQuery.Data> {
    /**
     * Keys that selectName matches against; a key's position in this list is the number the when
     * branches test, so reordering the list means renumbering the branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("getOrder")

    /**
     * Reads the data object's keys until selectName stops matching. getOrder is optional, so an
     * object without that key, or with "getOrder": null, yields Data(getOrder = null) rather than
     * an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Data {
      var _getOrder: GetOrderQuery.GetOrder? = null

      // Each pass consumes one matching key and its value; any result other than 0 leaves the
      // loop, and the model is built from whatever was read by then.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around GetOrder.fromJson, and nullable()
          // turns a JSON null into a Kotlin null before GetOrder ever sees it.
          0 -> _getOrder = GetOrder.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetOrderQuery.Data(
        getOrder = _getOrder
      )
    }

    /**
     * Writes only the getOrder name/value pair; opening and closing the surrounding object is left
     * to the caller. A null getOrder goes out as an explicit JSON null through the nullable()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Data) {
      writer.name("getOrder")
      GetOrder.obj().nullable().toJson(writer, customScalarAdapters, value.getOrder)
    }
  }

  /**
   * Adapter for the order itself: four required strings, three required booleans and one optional
   * one, plus optional lists and objects that are delegated to the adapters further down.
   */
  public object GetOrder : Adapter<GetOrderQuery.GetOrder> {
    /**
     * A key's index here is its branch number in fromJson; for example "bagless" sits at index 8,
     * so selectName returns 8 and the value is read with BooleanAdapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("customerOrderId", "status", "created", "lastUpdated", "orderLines", "slots", "containsEntertainingLines", "substitutionsAllowed", "bagless", "paperStatement", "links", "totals", "paymentInfo")

    /**
     * Collects the thirteen fields into locals and accepts the keys in any order. If a key appears
     * twice, the later value wins, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.GetOrder {
      // Required fields start as null and stay null only if their key never arrives; the !!
      // assertions at construction then turn that into a NullPointerException.
      var _customerOrderId: String? = null
      var _status: String? = null
      var _created: String? = null
      var _lastUpdated: String? = null
      var _orderLines: List<GetOrderQuery.OrderLine?>? = null
      var _slots: List<GetOrderQuery.Slot?>? = null
      // The only boolean kept nullable: it is read with NullableBooleanAdapter and passed on
      // without !!, unlike substitutionsAllowed, bagless and paperStatement.
      var _containsEntertainingLines: Boolean? = null
      var _substitutionsAllowed: Boolean? = null
      var _bagless: Boolean? = null
      var _paperStatement: Boolean? = null
      var _links: List<GetOrderQuery.Link?>? = null
      var _totals: GetOrderQuery.Totals? = null
      var _paymentInfo: GetOrderQuery.PaymentInfo? = null

      // Same read loop as in Data, but with thirteen branches; keys the list does not name never
      // reach a branch here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customerOrderId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _created = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastUpdated = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null. The inner nullable() lets a null entry
          // through, list() reads a JSON array, and the outer nullable() allows the whole value to
          // be null, so [ {...}, null ] gives a two-item list whose second item is null. obj(true)
          // is needed because OrderLine rewinds the reader.
          4 -> _orderLines = OrderLine.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Same list shape as orderLines; Slot also rewinds to hand its object to a fragment
          // adapter, hence obj(true).
          5 -> _slots = Slot.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A JSON null or a missing key both leave this field null without failing the read.
          6 -> _containsEntertainingLines = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Read with the non-null BooleanAdapter and later asserted with !!, so this key must be
          // present for the order to be built.
          7 -> _substitutionsAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _bagless = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _paperStatement = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Link reads in one pass without rewinding, so plain obj() is enough; the list and its
          // entries may still be null.
          10 -> _links = Link.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Totals does not rewind at its own level, so its wrapper is unbuffered even though the
          // Price wrappers below it are buffered.
          11 -> _totals = Totals.obj().nullable().fromJson(reader, customScalarAdapters)
          // PaymentInfo is a single optional object; its buffered children are wrapped separately
          // inside PaymentInfo.fromJson.
          12 -> _paymentInfo = PaymentInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing required keys surface here: customerOrderId, status, created, lastUpdated,
      // substitutionsAllowed, bagless and paperStatement are asserted with !!, while every other
      // field passes through as possibly null.
      return GetOrderQuery.GetOrder(
        customerOrderId = _customerOrderId!!,
        status = _status!!,
        created = _created!!,
        lastUpdated = _lastUpdated!!,
        orderLines = _orderLines,
        slots = _slots,
        containsEntertainingLines = _containsEntertainingLines,
        substitutionsAllowed = _substitutionsAllowed!!,
        bagless = _bagless!!,
        paperStatement = _paperStatement!!,
        links = _links,
        totals = _totals,
        paymentInfo = _paymentInfo
      )
    }

    /**
     * Writes the thirteen pairs in RESPONSE_NAMES order, each value through the same adapter chain
     * used for reading, so output from here can be read back by fromJson. Nullable fields are
     * written as explicit JSON nulls rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.GetOrder) {
      writer.name("customerOrderId")
      StringAdapter.toJson(writer, customScalarAdapters, value.customerOrderId)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("created")
      StringAdapter.toJson(writer, customScalarAdapters, value.created)
      writer.name("lastUpdated")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
      writer.name("orderLines")
      // Uses the same chain as the orderLines branch of fromJson; changing one without the other
      // would make the written shape differ from the shape that is read.
      OrderLine.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.orderLines)
      writer.name("slots")
      Slot.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.slots)
      writer.name("containsEntertainingLines")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.containsEntertainingLines)
      writer.name("substitutionsAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.substitutionsAllowed)
      writer.name("bagless")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.bagless)
      writer.name("paperStatement")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.paperStatement)
      writer.name("links")
      Link.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.links)
      writer.name("totals")
      Totals.obj().nullable().toJson(writer, customScalarAdapters, value.totals)
      writer.name("paymentInfo")
      PaymentInfo.obj().nullable().toJson(writer, customScalarAdapters, value.paymentInfo)
    }
  }

  /**
   * Wraps one element of the orderLines list: it keeps the element's __typename and hands the
   * whole object to the OrderLine fragment adapter for the rest of its fields.
   */
  public object OrderLine : Adapter<GetOrderQuery.OrderLine> {
    /**
     * Only __typename is read at this level; every other key is left for the fragment adapter
     * after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Two passes over the same object: the loop picks out __typename, then rewind returns the
     * reader to the object's first key so OrderLineImpl_ResponseAdapter.OrderLine can read it from
     * the start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.OrderLine {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after the keys the loop already
      // consumed and would miss them. A reader that can replay the object is supplied by the
      // obj(true) wrapper in GetOrder.
      reader.rewind()
      val _orderLine = OrderLineImpl_ResponseAdapter.OrderLine.fromJson(reader, customScalarAdapters)
      // __typename is required: an element without it fails at the !! even when the fragment read
      // succeeded.
      return GetOrderQuery.OrderLine(
        __typename = __typename!!,
        orderLine = _orderLine
      )
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its fields to the same JSON
     * object, so the element comes out as one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.OrderLine) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OrderLineImpl_ResponseAdapter.OrderLine.toJson(writer, customScalarAdapters, value.orderLine)
    }
  }

  /**
   * Same two-pass pattern as OrderLine, but the object goes to the OrderSlot fragment adapter;
   * used for each entry of the slots list.
   */
  public object Slot : Adapter<GetOrderQuery.Slot> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The loop stops at the first result other than 0, after which the slot object is read again
     * in full by the fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Slot {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the first key of the slot object, so OrderSlot sees every field, including any
      // keys the loop already stepped over.
      reader.rewind()
      val _orderSlot = OrderSlotImpl_ResponseAdapter.OrderSlot.fromJson(reader, customScalarAdapters)
      // The model keeps the type name next to the fragment data, so toJson can write both back
      // out.
      return GetOrderQuery.Slot(
        __typename = __typename!!,
        orderSlot = _orderSlot
      )
    }

    /**
     * Mirror of fromJson: __typename, then the OrderSlot fields in the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Slot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OrderSlotImpl_ResponseAdapter.OrderSlot.toJson(writer, customScalarAdapters, value.orderSlot)
    }
  }

  /**
   * Plain object with three required strings and no fragment, so it is read in a single pass with
   * no rewind.
   */
  public object Link : Adapter<GetOrderQuery.Link> {
    /**
     * rel, title and href map to branches 0, 1 and 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    /**
     * The three keys may arrive in any order, and all three must be present because the
     * constructor asserts each with !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Link {
      var _rel: String? = null
      var _title: String? = null
      var _href: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rel = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _href = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing rel, title or href throws a NullPointerException here rather than producing a
      // partial link, and that failure propagates up through the enclosing list and order.
      return GetOrderQuery.Link(
        rel = _rel!!,
        title = _title!!,
        href = _href!!
      )
    }

    /**
     * Writes rel, title and href in that order, each as a JSON string.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Link) {
      writer.name("rel")
      StringAdapter.toJson(writer, customScalarAdapters, value.rel)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }

  /**
   * Groups the actual and estimated breakdowns; both are optional objects, and Totals holds
   * nothing else.
   */
  public object Totals : Adapter<GetOrderQuery.Totals> {
    public val RESPONSE_NAMES: List<String> = listOf("actual", "estimated")

    /**
     * No field here is required: an object with neither key yields Totals(actual = null, estimated
     * = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Totals {
      var _actual: GetOrderQuery.Actual? = null
      var _estimated: GetOrderQuery.Estimated? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Actual and Estimated read their own keys in a single pass without rewinding, so their
          // obj() wrappers are unbuffered.
          0 -> _actual = Actual.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _estimated = Estimated.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetOrderQuery.Totals(
        actual = _actual,
        estimated = _estimated
      )
    }

    /**
     * Both keys are always written, as JSON null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Totals) {
      writer.name("actual")
      Actual.obj().nullable().toJson(writer, customScalarAdapters, value.actual)
      writer.name("estimated")
      Estimated.obj().nullable().toJson(writer, customScalarAdapters, value.estimated)
    }
  }

  /**
   * Nine optional price entries for the order's actual figures; each is its own wrapper type
   * around a shared Price fragment.
   */
  public object Actual : Adapter<GetOrderQuery.Actual> {
    /**
     * Keys 0 to 8; pickedPrice, the last, is branch 8.
     */
    public val RESPONSE_NAMES: List<String> = listOf("paid", "savings", "carrierBagCharge", "deliveryCharge", "depositCharge", "offerSavings", "partnerDiscountSavings", "membershipSavings", "pickedPrice")

    /**
     * Every branch buffers its object with obj(true) because each wrapper rewinds to hand the
     * object to the Price fragment adapter. None of the nine fields is required, so an empty
     * object yields an Actual whose fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Actual {
      var _paid: GetOrderQuery.Paid? = null
      var _savings: GetOrderQuery.Savings? = null
      var _carrierBagCharge: GetOrderQuery.CarrierBagCharge? = null
      var _deliveryCharge: GetOrderQuery.DeliveryCharge? = null
      var _depositCharge: GetOrderQuery.DepositCharge? = null
      var _offerSavings: GetOrderQuery.OfferSavings? = null
      var _partnerDiscountSavings: GetOrderQuery.PartnerDiscountSavings? = null
      var _membershipSavings: GetOrderQuery.MembershipSavings? = null
      var _pickedPrice: GetOrderQuery.PickedPrice? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _paid = Paid.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _savings = Savings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _carrierBagCharge = CarrierBagCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _deliveryCharge = DeliveryCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _depositCharge = DepositCharge.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _offerSavings = OfferSavings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> _partnerDiscountSavings = PartnerDiscountSavings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _membershipSavings = MembershipSavings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _pickedPrice = PickedPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Passed straight through with no !!; null means the key was absent or its value was JSON
      // null.
      return GetOrderQuery.Actual(
        paid = _paid,
        savings = _savings,
        carrierBagCharge = _carrierBagCharge,
        deliveryCharge = _deliveryCharge,
        depositCharge = _depositCharge,
        offerSavings = _offerSavings,
        partnerDiscountSavings = _partnerDiscountSavings,
        membershipSavings = _membershipSavings,
        pickedPrice = _pickedPrice
      )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order; each wrapper writes __typename followed by the
     * Price fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Actual) {
      writer.name("paid")
      Paid.obj(true).nullable().toJson(writer, customScalarAdapters, value.paid)
      writer.name("savings")
      Savings.obj(true).nullable().toJson(writer, customScalarAdapters, value.savings)
      writer.name("carrierBagCharge")
      CarrierBagCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.carrierBagCharge)
      writer.name("deliveryCharge")
      DeliveryCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.deliveryCharge)
      writer.name("depositCharge")
      DepositCharge.obj(true).nullable().toJson(writer, customScalarAdapters, value.depositCharge)
      writer.name("offerSavings")
      OfferSavings.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerSavings)
      writer.name("partnerDiscountSavings")
      PartnerDiscountSavings.obj(true).nullable().toJson(writer, customScalarAdapters, value.partnerDiscountSavings)
      writer.name("membershipSavings")
      MembershipSavings.obj(true).nullable().toJson(writer, customScalarAdapters, value.membershipSavings)
      writer.name("pickedPrice")
      PickedPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.pickedPrice)
    }
  }

  /**
   * Price wrapper for the paid entry of Actual: it reads __typename, rewinds, and lets
   * PriceImpl_ResponseAdapter.Price read the same object into the price field.
   */
  public object Paid : Adapter<GetOrderQuery.Paid> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * If the object has no __typename, the Price read still runs, but the constructor's !! then
     * fails, so neither this entry nor the enclosing order is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Paid {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind must come after the loop and before the fragment read, since the loop may have
      // consumed every key of the object.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.Paid(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Paid) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The Price fields go into the same object as __typename, matching the flat shape that
      // fromJson reads.
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Wrapper for the savings entry of Actual; it has the same shape as Paid but its own type, so
   * each field of Actual keeps a distinct model class.
   */
  public object Savings : Adapter<GetOrderQuery.Savings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Savings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the savings object so the Price adapter reads it from its first
      // key.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.Savings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Savings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Carrier bag charge within Actual. Estimated routes its key of the same name to
   * CarrierBagCharge1 instead, so the two wrappers can change independently.
   */
  public object CarrierBagCharge : Adapter<GetOrderQuery.CarrierBagCharge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.CarrierBagCharge {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the Price fragment reads the carrier bag charge object from the beginning.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.CarrierBagCharge(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.CarrierBagCharge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Delivery charge within Actual, read as __typename plus a Price fragment.
   */
  public object DeliveryCharge : Adapter<GetOrderQuery.DeliveryCharge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.DeliveryCharge {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Price fragment needs the whole delivery charge object, including keys the loop has
      // passed.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.DeliveryCharge(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.DeliveryCharge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Deposit charge within Actual; Estimated's depositCharge key goes to DepositCharge1 instead.
   */
  public object DepositCharge : Adapter<GetOrderQuery.DepositCharge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.DepositCharge {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the deposit charge object for the Price adapter.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.DepositCharge(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.DepositCharge) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Offer savings within Actual, at index 5 of Actual's key list.
   */
  public object OfferSavings : Adapter<GetOrderQuery.OfferSavings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.OfferSavings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds before the Price read; the reader was positioned by the buffered obj(true) wrapper
      // in Actual.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.OfferSavings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.OfferSavings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Partner discount savings within Actual; Estimated has no key of this name.
   */
  public object PartnerDiscountSavings : Adapter<GetOrderQuery.PartnerDiscountSavings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.PartnerDiscountSavings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Second read of the same object, this time by the Price adapter.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.PartnerDiscountSavings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.PartnerDiscountSavings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Membership savings within Actual; the key of the same name in Estimated goes to
   * MembershipSavings1.
   */
  public object MembershipSavings : Adapter<GetOrderQuery.MembershipSavings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.MembershipSavings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the first key so the Price fragment sees the full membership savings object.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.MembershipSavings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.MembershipSavings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Picked price, the last of Actual's nine entries at index 8.
   */
  public object PickedPrice : Adapter<GetOrderQuery.PickedPrice> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.PickedPrice {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds for the Price read, as in every wrapper under Actual.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.PickedPrice(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.PickedPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Thirteen optional price entries for the order's estimated figures; as in Actual, each entry
   * wraps the Price fragment and is buffered for a rewind.
   */
  public object Estimated : Adapter<GetOrderQuery.Estimated> {
    /**
     * Shares the names carrierBagCharge, deliveryCharge, depositCharge, offerSavings and
     * membershipSavings with Actual, but the branches below send them to the 1-suffixed adapters,
     * not Actual's.
     */
    public val RESPONSE_NAMES: List<String> = listOf("giftCards", "giftVouchers", "paymentCard", "carrierBagCharge", "deliveryCharge", "depositCharge", "orderLines", "offerSavings", "membershipSavings", "incentiveSavings", "totalSavings", "totalPrice", "toPay")

    /**
     * No field is required; a key set to JSON null and a missing key both leave the field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.Estimated {
      var _giftCards: GetOrderQuery.GiftCards? = null
      var _giftVouchers: GetOrderQuery.GiftVouchers? = null
      var _paymentCard: GetOrderQuery.PaymentCard? = null
      var _carrierBagCharge: GetOrderQuery.CarrierBagCharge1? = null
      var _deliveryCharge: GetOrderQuery.DeliveryCharge1? = null
      var _depositCharge: GetOrderQuery.DepositCharge1? = null
      var _orderLines: GetOrderQuery.OrderLines? = null
      var _offerSavings: GetOrderQuery.OfferSavings1? = null
      var _membershipSavings: GetOrderQuery.MembershipSavings1? = null
      var _incentiveSavings: GetOrderQuery.IncentiveSavings? = null
      var _totalSavings: GetOrderQuery.TotalSavings? = null
      var _totalPrice: GetOrderQuery.TotalPrice? = null
      var _toPay: GetOrderQuery.ToPay? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _giftCards = GiftCards.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _giftVouchers = GiftVouchers.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _paymentCard = PaymentCard.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // carrierBagCharge at index 3 here goes to CarrierBagCharge1, whereas in Actual the same
          // name at index 2 goes to CarrierBagCharge.
          3 -> _carrierBagCharge = CarrierBagCharge1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _deliveryCharge = DeliveryCharge1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _depositCharge = DepositCharge1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // orderLines here is a single price object, unlike GetOrder's orderLines list, and it is
          // read by the OrderLines wrapper rather than OrderLine.
          6 -> _orderLines = OrderLines.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> _offerSavings = OfferSavings1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _membershipSavings = MembershipSavings1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> _incentiveSavings = IncentiveSavings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _totalSavings = TotalSavings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _totalPrice = TotalPrice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _toPay = ToPay.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is passed through as nullable; nothing is asserted.
      return GetOrderQuery.Estimated(
        giftCards = _giftCards,
        giftVouchers = _giftVouchers,
        paymentCard = _paymentCard,
        carrierBagCharge = _carrierBagCharge,
        deliveryCharge = _deliveryCharge,
        depositCharge = _depositCharge,
        orderLines = _orderLines,
        offerSavings = _offerSavings,
        membershipSavings = _membershipSavings,
        incentiveSavings = _incentiveSavings,
        totalSavings = _totalSavings,
        totalPrice = _totalPrice,
        toPay = _toPay
      )
    }

    /**
     * Writes all thirteen keys in order, nulls included, each through the same buffered wrapper
     * used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.Estimated) {
      writer.name("giftCards")
      GiftCards.obj(true).nullable().toJson(writer, customScalarAdapters, value.giftCards)
      writer.name("giftVouchers")
      GiftVouchers.obj(true).nullable().toJson(writer, customScalarAdapters, value.giftVouchers)
      writer.name("paymentCard")
      PaymentCard.obj(true).nullable().toJson(writer, customScalarAdapters, value.paymentCard)
      writer.name("carrierBagCharge")
      CarrierBagCharge1.obj(true).nullable().toJson(writer, customScalarAdapters, value.carrierBagCharge)
      writer.name("deliveryCharge")
      DeliveryCharge1.obj(true).nullable().toJson(writer, customScalarAdapters, value.deliveryCharge)
      writer.name("depositCharge")
      DepositCharge1.obj(true).nullable().toJson(writer, customScalarAdapters, value.depositCharge)
      writer.name("orderLines")
      OrderLines.obj(true).nullable().toJson(writer, customScalarAdapters, value.orderLines)
      writer.name("offerSavings")
      OfferSavings1.obj(true).nullable().toJson(writer, customScalarAdapters, value.offerSavings)
      writer.name("membershipSavings")
      MembershipSavings1.obj(true).nullable().toJson(writer, customScalarAdapters, value.membershipSavings)
      writer.name("incentiveSavings")
      IncentiveSavings.obj(true).nullable().toJson(writer, customScalarAdapters, value.incentiveSavings)
      writer.name("totalSavings")
      TotalSavings.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalSavings)
      writer.name("totalPrice")
      TotalPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalPrice)
      writer.name("toPay")
      ToPay.obj(true).nullable().toJson(writer, customScalarAdapters, value.toPay)
    }
  }

  /**
   * Price wrapper for the giftCards key of Estimated; it is not the GiftCard adapter under
   * PaymentInfo, which hands its object to a different fragment.
   */
  public object GiftCards : Adapter<GetOrderQuery.GiftCards> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.GiftCards {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the Price fragment reads this object from its first key.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.GiftCards(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.GiftCards) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Price wrapper for the giftVouchers key of Estimated, distinct from the GiftVoucher list
   * entries under PaymentInfo.
   */
  public object GiftVouchers : Adapter<GetOrderQuery.GiftVouchers> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.GiftVouchers {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Price adapter rereads the object that the loop has just scanned for __typename.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.GiftVouchers(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.GiftVouchers) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Price wrapper for the paymentCard key of Estimated; the card payment under PaymentInfo uses
   * CardPayment instead.
   */
  public object PaymentCard : Adapter<GetOrderQuery.PaymentCard> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.PaymentCard {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the paymentCard object for the Price read.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.PaymentCard(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.PaymentCard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Estimated's carrier bag charge; a separate type from Actual's CarrierBagCharge even though
   * both read a Price fragment.
   */
  public object CarrierBagCharge1 : Adapter<GetOrderQuery.CarrierBagCharge1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.CarrierBagCharge1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds within the object that Estimated buffered with obj(true).
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.CarrierBagCharge1(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.CarrierBagCharge1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Estimated's delivery charge, kept apart from Actual's DeliveryCharge.
   */
  public object DeliveryCharge1 : Adapter<GetOrderQuery.DeliveryCharge1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.DeliveryCharge1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the first key for the Price fragment.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.DeliveryCharge1(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.DeliveryCharge1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Estimated's deposit charge, kept apart from Actual's DepositCharge.
   */
  public object DepositCharge1 : Adapter<GetOrderQuery.DepositCharge1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.DepositCharge1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Second pass over the deposit charge object, by the Price adapter.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.DepositCharge1(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.DepositCharge1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Price wrapper for Estimated's orderLines key; it holds one Price, not a list of lines.
   */
  public object OrderLines : Adapter<GetOrderQuery.OrderLines> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.OrderLines {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the Price fragment reads this object in full.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.OrderLines(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.OrderLines) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Estimated's offer savings, kept apart from Actual's OfferSavings.
   */
  public object OfferSavings1 : Adapter<GetOrderQuery.OfferSavings1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.OfferSavings1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the object for the Price read.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.OfferSavings1(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.OfferSavings1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Estimated's membership savings, kept apart from Actual's MembershipSavings.
   */
  public object MembershipSavings1 : Adapter<GetOrderQuery.MembershipSavings1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.MembershipSavings1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the object's first key before the Price adapter reads it.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.MembershipSavings1(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.MembershipSavings1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Incentive savings within Estimated; Actual has no key of this name.
   */
  public object IncentiveSavings : Adapter<GetOrderQuery.IncentiveSavings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.IncentiveSavings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the Price fragment sees every key of the incentive savings object.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.IncentiveSavings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.IncentiveSavings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Total savings within Estimated, at index 10 of its key list.
   */
  public object TotalSavings : Adapter<GetOrderQuery.TotalSavings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.TotalSavings {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Price adapter reads the total savings object from its start.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.TotalSavings(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.TotalSavings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Total price within Estimated, at index 11.
   */
  public object TotalPrice : Adapter<GetOrderQuery.TotalPrice> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.TotalPrice {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds before the Price read, as every Estimated wrapper does.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.TotalPrice(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.TotalPrice) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Amount to pay, the last of Estimated's thirteen entries at index 12.
   */
  public object ToPay : Adapter<GetOrderQuery.ToPay> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.ToPay {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Final rewind under Estimated; the Price fragment reads the toPay object from its first
      // key.
      reader.rewind()
      val _price = PriceImpl_ResponseAdapter.Price.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.ToPay(
        __typename = __typename!!,
        price = _price
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.ToPay) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceImpl_ResponseAdapter.Price.toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Groups how the order is paid: two optional lists of gift items and one optional card payment,
   * each delegated to a fragment wrapper.
   */
  public object PaymentInfo : Adapter<GetOrderQuery.PaymentInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("giftCards", "giftVouchers", "cardPayment")

    /**
     * Accepts the three keys in any order; none is required, so an empty object yields a
     * PaymentInfo with all fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.PaymentInfo {
      var _giftCards: List<GetOrderQuery.GiftCard?>? = null
      var _giftVouchers: List<GetOrderQuery.GiftVoucher?>? = null
      var _cardPayment: GetOrderQuery.CardPayment? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same list shape as GetOrder's orderLines, with a null list and null entries both
          // allowed; obj(true) because GiftCard rewinds.
          0 -> _giftCards = GiftCard.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _giftVouchers = GiftVoucher.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A single object, not a list; buffered because CardPayment rewinds.
          2 -> _cardPayment = CardPayment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetOrderQuery.PaymentInfo(
        giftCards = _giftCards,
        giftVouchers = _giftVouchers,
        cardPayment = _cardPayment
      )
    }

    /**
     * Writes giftCards, giftVouchers and cardPayment in that order, with JSON nulls for absent
     * values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.PaymentInfo) {
      writer.name("giftCards")
      GiftCard.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.giftCards)
      writer.name("giftVouchers")
      GiftVoucher.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.giftVouchers)
      writer.name("cardPayment")
      CardPayment.obj(true).nullable().toJson(writer, customScalarAdapters, value.cardPayment)
    }
  }

  /**
   * One entry of the giftCards list under PaymentInfo; after the rewind the object goes to the
   * OrderGiftCard fragment rather than to Price.
   */
  public object GiftCard : Adapter<GetOrderQuery.GiftCard> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.GiftCard {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds within the element buffered by the list's obj(true) wrapper, so OrderGiftCard
      // reads every key.
      reader.rewind()
      val _orderGiftCard = OrderGiftCardImpl_ResponseAdapter.OrderGiftCard.fromJson(reader, customScalarAdapters)
      // A missing __typename makes this entry fail at the !!, which aborts the whole list read.
      return GetOrderQuery.GiftCard(
        __typename = __typename!!,
        orderGiftCard = _orderGiftCard
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.GiftCard) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OrderGiftCard's fields are written into the same object, after __typename.
      OrderGiftCardImpl_ResponseAdapter.OrderGiftCard.toJson(writer, customScalarAdapters, value.orderGiftCard)
    }
  }

  /**
   * One entry of the giftVouchers list under PaymentInfo, handed to the OrderGiftVoucher fragment
   * after the rewind.
   */
  public object GiftVoucher : Adapter<GetOrderQuery.GiftVoucher> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.GiftVoucher {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the voucher object so OrderGiftVoucher sees it from the start.
      reader.rewind()
      val _orderGiftVoucher = OrderGiftVoucherImpl_ResponseAdapter.OrderGiftVoucher.fromJson(reader, customScalarAdapters)
      return GetOrderQuery.GiftVoucher(
        __typename = __typename!!,
        orderGiftVoucher = _orderGiftVoucher
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.GiftVoucher) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the voucher fragment's fields into the same flat object as __typename.
      OrderGiftVoucherImpl_ResponseAdapter.OrderGiftVoucher.toJson(writer, customScalarAdapters, value.orderGiftVoucher)
    }
  }

  /**
   * Wraps paymentInfo.cardPayment and hands the object to the CardPayment fragment adapter; the
   * model field and the fragment share the name cardPayment.
   */
  public object CardPayment : Adapter<GetOrderQuery.CardPayment> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOrderQuery.CardPayment {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the CardPayment fragment reads the object from its first key.
      reader.rewind()
      val _cardPayment = CardPaymentImpl_ResponseAdapter.CardPayment.fromJson(reader, customScalarAdapters)
      // __typename is asserted here as in every fragment wrapper; the fragment value itself comes
      // back from CardPaymentImpl_ResponseAdapter.
      return GetOrderQuery.CardPayment(
        __typename = __typename!!,
        cardPayment = _cardPayment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOrderQuery.CardPayment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the card payment fragment into the same object right after __typename.
      CardPaymentImpl_ResponseAdapter.CardPayment.toJson(writer, customScalarAdapters, value.cardPayment)
    }
  }
}
