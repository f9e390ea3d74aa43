package com.alrato.sdk.graphql.type.adapter

import com.alrato.sdk.graphql.type.ShopStatus
import g5.Adapter
import g5.CustomScalarAdapters
import k5.JsonReader
import k5.JsonWriter

object ShopStatus_ResponseAdapter : Adapter<ShopStatus> {
  /**
   * A null token throws at the !!. Any other string goes to safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopStatus
      = ShopStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopStatus,
  ) {
    // Writes rawValue, the form fromJson reads.
    writer.value(value.rawValue)
  }
}
