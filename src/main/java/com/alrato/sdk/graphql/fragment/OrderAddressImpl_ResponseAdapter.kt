/*
 * Turns a JSON object of address fields into an OrderAddress and writes one back out. fromJson
 * matches each key against RESPONSE_NAMES by index and keeps the last value seen for it in a
 * local. It builds the address only once the loop ends. toJson writes the same eight keys in the
 * same order. Neither method opens or closes the object itself, so the caller must already be
 * positioned inside it.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OrderAddressImpl_ResponseAdapter {
  public object OrderAddress : Adapter<com.alrato.sdk.graphql.fragment.OrderAddress> {
    /**
     * The position of each name is the index that fromJson matches on, so reordering this list
     * without changing the when branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "line1",
    "line2",
    "line3",
    "postalCode",
    "town",
    "region",
    "country"
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.OrderAddress {
      var _id: String? = null
      var _line1: String? = null
      var _line2: String? = null
      var _line3: String? = null
      var _postalCode: String? = null
      var _town: String? = null
      var _region: String? = null
      var _country: String? = null
      // Repeats until selectName yields an index outside 0..7; a key seen twice keeps its later
      // value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // line1 and postalCode are read with the non-null StringAdapter and asserted below,
          // while the other six accept null.
          1 -> _line1 = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _line2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _line3 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _postalCode = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _town = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing line1 or postalCode leaves its local null, so the !! throws; for example
      // {"line1":"A","postalCode":"B"} alone gives an address with the other six fields null.
      return com.alrato.sdk.graphql.fragment.OrderAddress(
        id = _id,
        line1 = _line1!!,
        line2 = _line2,
        line3 = _line3,
        postalCode = _postalCode!!,
        town = _town,
        region = _region,
        country = _country
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.OrderAddress,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("line1")
      StringAdapter.toJson(writer, customScalarAdapters, value.line1)
      writer.name("line2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line2)
      writer.name("line3")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.line3)
      writer.name("postalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("town")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.town)
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }
  }
}
