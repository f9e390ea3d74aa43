/*
 * Converts the pending-orders query's JSON response to and from its Kotlin model, with one adapter
 * object for each nesting level. Data reads the nullable "pendingOrders" object through
 * PendingOrders, which reads lists of Content and Link entries. Content takes its __typename and
 * then passes the same object to the shared Order fragment adapter. Each fromJson matches field
 * names by their index in RESPONSE_NAMES, and each toJson writes the names in that same order.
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
import com.alrato.sdk.graphql.GetPendingOrdersQuery
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.fragment.OrderImpl_ResponseAdapter

public object GetPendingOrdersQuery_ResponseAdapter {
  public object Data : Adapter<GetPendingOrdersQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below are keyed on those
     * numbers, so reordering the names without changing the branches puts values into the wrong
     * variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pendingOrders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPendingOrdersQuery.Data {
      var _pendingOrders_1: GetPendingOrdersQuery.PendingOrders? = null
      // Fields may arrive in any order, and the loop ends at the first result that is not an index
      // of this list. If "pendingOrders" never appears, Data is still built, with pendingOrders =
      // null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pendingOrders_1 = PendingOrders.obj()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPendingOrdersQuery.Data(
        pendingOrders = _pendingOrders_1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPendingOrdersQuery.Data,
    ) {
      writer.name("pendingOrders")
      PendingOrders.obj()
          .nullable().toJson(writer, customScalarAdapters, value.pendingOrders)
    }
  }

  public object PendingOrders : Adapter<GetPendingOrdersQuery.PendingOrders> {
    public val RESPONSE_NAMES: List<String> = listOf("content", "links")

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetPendingOrdersQuery.PendingOrders {
      var _content_0:
          List<GetPendingOrdersQuery.Content?>? = null
      var _links_1: List<GetPendingOrdersQuery.Link?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There are two nullable layers: "content": null gives a null list, and the inner layer
          // lets each element be null, so [null, {...}] yields a two-item list whose first item is
          // null. obj(true) is the buffered form that Content.fromJson needs for its rewind.
          0 -> _content_0 = Content.obj(true)
              .nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _links_1 = Link.obj()
              .nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPendingOrdersQuery.PendingOrders(
        content = _content_0,
        links = _links_1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPendingOrdersQuery.PendingOrders,
    ) {
      writer.name("content")
      Content.obj(true)
          .nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("links")
      Link.obj()
          .nullable().list().nullable().toJson(writer, customScalarAdapters, value.links)
    }
  }

  public object Content : Adapter<GetPendingOrdersQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetPendingOrdersQuery.Content {
      var __typename_0: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // A missing __typename is not caught in the loop; the !! below throws NullPointerException,
      // but only after this fragment read has finished.
      var orderResult_1:   Order? = null
      // After the rewind, the fragment adapter sees every field of the object, __typename
      // included. Its result is passed as the second constructor argument by position.
      orderResult_1 = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
      return GetPendingOrdersQuery.Content(
        __typename = __typename_0!!,
        orderResult_1!!
      )

    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPendingOrdersQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name comes before this call, so the fragment's fields go straight into the
      // current object after __typename, and the output stays flat.
      OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
    }
  }

  public object Link : Adapter<GetPendingOrdersQuery.Link> {
    public val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPendingOrdersQuery.Link {
      var _rel_0: String? = null
      var _title_1: String? = null
      var _href_2: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rel_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title_1 = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _href_2 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All three strings are required: if rel, title or href is absent, !! throws
      // NullPointerException and reading the whole links list fails.
      return GetPendingOrdersQuery.Link(
        rel = _rel_0!!,
        title = _title_1!!,
        href = _href_2!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPendingOrdersQuery.Link,
    ) {
      writer.name("rel")
      StringAdapter.toJson(writer, customScalarAdapters, value.rel)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
    }
  }
}
