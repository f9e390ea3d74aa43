/*
 * Writes the three GetOrdersInput variables of a GetOrdersQuery as JSON, all through the same
 * input adapter; reading them back is not supported.
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.alrato.sdk.graphql.GetOrdersQuery
import com.alrato.sdk.graphql.type.adapter.GetOrdersInput_InputAdapter

public object GetOrdersQuery_VariablesAdapter : Adapter<GetOrdersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOrdersQuery {
    // Always throws: variables are only ever written, so fromJson has nothing to return.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetOrdersQuery,
  ) {
    // An Absent value is skipped entirely, so its key is left out of the JSON, while Present(null)
    // still writes the key with a null value because of nullable(). present() unwraps the Optional
    // before the object adapter writes the input fields.
    if (value.getPendingOrdersInput is Optional.Present) {
      writer.name("getPendingOrdersInput")
      GetOrdersInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.getPendingOrdersInput)
    }

    // Same rule as above: the key is written only when the value is Present.
    if (value.getPreviousOrdersInput is Optional.Present) {
      writer.name("getPreviousOrdersInput")
      GetOrdersInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.getPreviousOrdersInput)
    }

    if (value.getAmendingOrderInput is Optional.Present) {
      writer.name("getAmendingOrderInput")
      GetOrdersInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.getAmendingOrderInput)
    }
  }
}
