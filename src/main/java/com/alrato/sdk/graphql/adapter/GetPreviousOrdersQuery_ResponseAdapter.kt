/*
 * Serializes the previous-orders query's response in both directions. The nullable
 * "previousOrders" object holds nullable lists of Content and Link values. Reading descends from
 * Data through PreviousOrders into the element adapters. Content reads only its __typename itself,
 * then rewinds and lets the shared Order fragment adapter fill in the rest of the same JSON
 * object. Writing follows the same path, and each level emits its names in RESPONSE_NAMES order.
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
import com.alrato.sdk.graphql.GetPreviousOrdersQuery
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.fragment.OrderImpl_ResponseAdapter

public object GetPreviousOrdersQuery_ResponseAdapter {
  public object Data : Adapter<GetPreviousOrdersQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("previousOrders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPreviousOrdersQuery.Data {
      var _previousOrders_1: GetPreviousOrdersQuery.PreviousOrders? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because PreviousOrders never rewinds. A JSON null or a
          // missing key both leave previousOrders as null.
          0 -> _previousOrders_1 = PreviousOrders.obj()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPreviousOrdersQuery.Data(
        previousOrders = _previousOrders_1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPreviousOrdersQuery.Data,
    ) {
      writer.name("previousOrders")
      PreviousOrders.obj()
          .nullable().toJson(writer, customScalarAdapters, value.previousOrders)
    }
  }

  public object PreviousOrders : Adapter<GetPreviousOrdersQuery.PreviousOrders> {
    /**
     * The indices 0 and 1 are what the when branches below test, so this list and those branches
     * must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content", "links")

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetPreviousOrdersQuery.PreviousOrders {
      var _content_0:
          List<GetPreviousOrdersQuery.Content?>? = null
      var _links_1: List<GetPreviousOrdersQuery.Link?>? = null
      // The labelled loop exits on any selectName result other than 0 or 1. Both lists are
      // optional, so an object with neither key gives PreviousOrders(null, null).
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The pattern nullable().list().nullable() accepts a null list and null elements alike;
          // for example, "content": [null] becomes a one-element list that holds null. The
          // buffered obj(true) lets each Content element rewind to its own start.
          0 -> _content_0 = Content.obj(true)
              .nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _links_1 = Link.obj()
              .nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetPreviousOrdersQuery.PreviousOrders(
        content = _content_0,
        links = _links_1
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPreviousOrdersQuery.PreviousOrders,
    ) {
      writer.name("content")
      Content.obj(true)
          .nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("links")
      Link.obj()
          .nullable().list().nullable().toJson(writer, customScalarAdapters, value.links)
    }
  }

  public object Content : Adapter<GetPreviousOrdersQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): GetPreviousOrdersQuery.Content {
      var __typename_0: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_0 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // The fragment adapter must run after rewind, because the selectName loop has already
      // consumed the object's fields.
      var orderResult_1:   Order? = null
      orderResult_1 = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
      // __typename_0!! is checked only here, after the fragment has been read, so a missing
      // __typename fails at construction with NullPointerException.
      return GetPreviousOrdersQuery.Content(
        __typename = __typename_0!!,
        orderResult_1!!
      )

    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPreviousOrdersQuery.Content,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the object already opened by obj(), with no name of
      // its own.
      OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
    }
  }

  public object Link : Adapter<GetPreviousOrdersQuery.Link> {
    public val RESPONSE_NAMES: List<String> = listOf("rel", "title", "href")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPreviousOrdersQuery.Link {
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
      // rel, title and href are all non-null in the model, so a link that lacks any one of them
      // throws NullPointerException rather than yielding a partial Link.
      return GetPreviousOrdersQuery.Link(
        rel = _rel_0!!,
        title = _title_1!!,
        href = _href_2!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPreviousOrdersQuery.Link,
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
