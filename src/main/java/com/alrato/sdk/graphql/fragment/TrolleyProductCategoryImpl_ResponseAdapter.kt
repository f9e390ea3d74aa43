/*
 * Reads and writes the two nullable string fields, id and name, of a trolley product category.
 * fromJson loops over the object's keys, keeping whichever of the two it finds, and toJson writes
 * both back in a fixed order.
 */
package com.alrato.sdk.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import java.io.IOException
import com.apollographql.apollo3.api.NullableStringAdapter

// region TrolleyProductCategory
object TrolleyProductCategoryImpl_ResponseAdapter {
  object TrolleyProductCategory : Adapter<com.alrato.sdk.graphql.fragment.TrolleyProductCategory> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.alrato.sdk.graphql.fragment.TrolleyProductCategory {
      var id: String? = null
      var name: String? = null
      // selectName returns 0 for id and 1 for name, and any other result breaks the loop. A
      // missing key leaves its field null, and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.TrolleyProductCategory(
          id = id,
          name = name
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.alrato.sdk.graphql.fragment.TrolleyProductCategory
    ) {
      // Both keys are always written, with a null value written as JSON null.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
  // endregion
}
