package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

import java.io.IOException

object TrolleyItemCountsImpl_ResponseAdapter {
  object TrolleyItemCounts : b_2<com.alrato.sdk.graphql.fragment.TrolleyItemCounts> {
    /**
     * The branch numbers in fromJson follow the order of this list, so reordering or inserting a
     * name changes which count each value is stored in.
     */
    val RESPONSE_NAMES: List<String> = listOf("hardConflicts", "noConflicts", "softConflicts")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.TrolleyItemCounts {
      var hardConflicts: Int? = null
      var noConflicts: Int? = null
      var softConflicts: Int? = null
      // Any result of t2 other than 0, 1 or 2 ends the loop. A count that never matched stays
      // null, and a name that appears twice keeps its last value.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> hardConflicts = d_2.k.fromJson(reader, customScalarAdapters)
          1 -> noConflicts = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> softConflicts = d_2.k.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three counts are nullable, so a response lacking any of them still builds without
      // throwing.
      return com.alrato.sdk.graphql.fragment.TrolleyItemCounts(
          hardConflicts = hardConflicts,
          noConflicts = noConflicts,
          softConflicts = softConflicts
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyItemCounts
    ) {
      writer.g("hardConflicts")
      d_2.k.toJson(writer, customScalarAdapters, value.hardConflicts)
      writer.g("noConflicts")
      d_2.k.toJson(writer, customScalarAdapters, value.noConflicts)
      writer.g("softConflicts")
      d_2.k.toJson(writer, customScalarAdapters, value.softConflicts)
    }
  }
}
