/*
 * Converts the JSON response of GetOrdersQuery to and from its Kotlin model. Data is the entry
 * adapter: it reads pendingOrders, previousOrders and amendingOrder, each through its own object
 * adapter. Each of those reads a content list and, for the first two, a links list. Each content
 * entry is read twice over the same JSON object: its adapter first picks out __typename, then
 * rewinds and hands the whole object to the Order fragment adapter. toJson walks the same tree in
 * the same field order, writing each name before its value.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.fragment.OrderImpl_ResponseAdapter

/**
 * Holds only stateless adapter objects, so each can be reused across calls; the three Content
 * adapters differ from each other only in the model type they build, and so do the two Link
 * adapters.
 */
public object GetOrdersQuery_ResponseAdapter {
  /**
   * {
   *         __typename
   *         ...Order
   *       }
   */
  public object Content : Adapter<GetOrdersQuery.Content> {
    /**
     * Only __typename is matched here; every other field of the entry is left for the Order
     * fragment adapter to read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Content {
      var __typename: kotlin.String? = null

      // selectName returns the index of the next matched name in RESPONSE_NAMES; any other result,
      // including the end of the object, ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of this object so the fragment adapter sees all of its
      // fields, __typename included. This works because the list adapters build entries with
      // obj(true), which gives a buffered reader; without the rewind the fragment would start
      // after the fields already consumed.
      reader.rewind()
      val order = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
      // Throws if the object had no __typename, so a missing type name fails the whole entry
      // instead of producing a partial model.
      val __typename_ = __typename!!

      return GetOrdersQuery.Content(
        __typename = __typename_,
        order = order
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields with no name of their own, so they land in the same JSON
      // object as __typename; the enclosing obj adapter opens and closes that object.
      OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * {
   *         __typename
   *         ...Order
   *       }
   */
  public object Content1 : Adapter<GetOrdersQuery.Content1> {
    /**
     * Same two-pass read as Content, but this adapter builds the entries of the previousOrders
     * list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Content1 {
      var __typename: kotlin.String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val order = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
      val __typename_ = __typename!!

      return GetOrdersQuery.Content1(
        __typename = __typename_,
        order = order
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Content1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * {
   *         __typename
   *         ...Order
   *       }
   */
  public object Content2 : Adapter<GetOrdersQuery.Content2> {
    /**
     * Same two-pass read as Content, but this adapter builds the entries of the amendingOrder
     * list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Content2 {
      var __typename: kotlin.String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val order = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
      val __typename_ = __typename!!

      return GetOrdersQuery.Content2(
        __typename = __typename_,
        order = order
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Content2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * {
   *         pendingOrders
   *         previousOrders
   *         amendingOrder
   *       }
   */
  public object Data : Adapter<GetOrdersQuery.Data> {
    /**
     * The indexes returned by selectName follow this order, and the when branches below rely on
     * it: 0 is pendingOrders, 1 is previousOrders and 2 is amendingOrder.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pendingOrders", "previousOrders",
        "amendingOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Data {
      // All three start null and stay null if their key is absent from the response, since each is
      // nullable in the model.
      var pendingOrders: GetOrdersQuery.PendingOrders? = null
      var previousOrders: GetOrdersQuery.PreviousOrders? = null
      var amendingOrder: GetOrdersQuery.AmendingOrder? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to null; otherwise obj() reads the nested object through
          // the PendingOrders adapter.
          0 -> pendingOrders =
              PendingOrders.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> previousOrders =
              PreviousOrders.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> amendingOrder =
              AmendingOrder.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetOrdersQuery.Data(
        pendingOrders = pendingOrders,
        previousOrders = previousOrders,
        amendingOrder = amendingOrder
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Data) {
      // Every name is written even when its value is null, so the output always has all three
      // keys, in this order.
      writer.name("pendingOrders")
      PendingOrders.obj().nullable().toJson(writer,
          customScalarAdapters, value.pendingOrders)

      writer.name("previousOrders")
      PreviousOrders.obj().nullable().toJson(writer,
          customScalarAdapters, value.previousOrders)

      writer.name("amendingOrder")
      AmendingOrder.obj().nullable().toJson(writer,
          customScalarAdapters, value.amendingOrder)
    }
  }

  /**
   * {
   *           rel
   *           title
   *           href
   *         }
   */
  public object Link : Adapter<GetOrdersQuery.Link> {
    public val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Link {
      var rel: kotlin.String? = null
      var title: kotlin.String? = null
      var href: kotlin.String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rel = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> href = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three link fields are required: if any name was absent its variable is still null and
      // the !! throws. For example, an object with rel and href but no title fails at title_.
      val rel_ = rel!!

      val title_ = title!!

      val href_ = href!!

      return GetOrdersQuery.Link(
        rel = rel_,
        title = title_,
        href = href_
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Link) {
      writer.name("rel")
      StringAdapter.toJson(writer, customScalarAdapters, value.rel)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }

  /**
   * {
   *           rel
   *           title
   *           href
   *         }
   */
  public object Link1 : Adapter<GetOrdersQuery.Link1> {
    public val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.Link1 {
      var rel: kotlin.String? = null
      var title: kotlin.String? = null
      var href: kotlin.String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rel = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> href = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same required-field check as Link, applied to the links of previousOrders.
      val rel_ = rel!!

      val title_ = title!!

      val href_ = href!!

      return GetOrdersQuery.Link1(
        rel = rel_,
        title = title_,
        href = href_
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.Link1) {
      writer.name("rel")
      StringAdapter.toJson(writer, customScalarAdapters, value.rel)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }

  /**
   * {
   *         content
   *       }
   */
  public object AmendingOrder : Adapter<GetOrdersQuery.AmendingOrder> {
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.AmendingOrder {
      var content: List<GetOrdersQuery.Content2?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in: the outer nullable accepts a null list, list()
          // reads the array, the inner nullable allows null entries, and obj(true) buffers each
          // entry so Content2 can rewind. For [null, {...}] the result is a two-element list whose
          // first item is null.
          0 -> content =
              Content2.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetOrdersQuery.AmendingOrder(
        content = content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.AmendingOrder) {
      writer.name("content")
      // Uses the same wrapper chain as fromJson, so a null list is written as null and a null
      // entry is written as null inside the array.
      Content2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)
    }
  }

  /**
   * {
   *         content
   *         links
   *       }
   */
  public object PendingOrders : Adapter<GetOrdersQuery.PendingOrders> {
    public val RESPONSE_NAMES: List<String> = listOf("content", "links")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.PendingOrders {
      var content: List<GetOrdersQuery.Content?>? = null
      var links: List<GetOrdersQuery.Link?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Content entries need obj(true) because Content rewinds the reader; a plain obj()
          // reader would not support rereading the object.
          0 -> content =
              Content.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Links use obj() without buffering, since Link reads its fields in a single pass and
          // never rewinds.
          1 -> links =
              Link.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetOrdersQuery.PendingOrders(
        content = content,
        links = links
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.PendingOrders) {
      writer.name("content")
      Content.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)

      writer.name("links")
      // Like content, a null links list or a null link entry is written as JSON null rather than
      // skipped.
      Link.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.links)
    }
  }

  /**
   * {
   *         content
   *         links
   *       }
   */
  public object PreviousOrders : Adapter<GetOrdersQuery.PreviousOrders> {
    public val RESPONSE_NAMES: List<String> = listOf("content", "links")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetOrdersQuery.PreviousOrders {
      var content: List<GetOrdersQuery.Content1?>? = null
      var links: List<GetOrdersQuery.Link1?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same wrapping as PendingOrders, but with Content1 and Link1 building the entries.
          0 -> content =
              Content1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> links =
              Link1.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetOrdersQuery.PreviousOrders(
        content = content,
        links = links
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetOrdersQuery.PreviousOrders) {
      writer.name("content")
      // Mirrors fromJson field for field, so a round trip keeps null lists and null entries as
      // they were.
      Content1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)

      writer.name("links")
      Link1.obj().nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.links)
    }
  }
}
