package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

import java.io.IOException

// region TrolleyProductCategory
object TrolleyProductCategoryImpl_ResponseAdapter {
  object TrolleyProductCategory : b_2<com.alrato.sdk.graphql.fragment.TrolleyProductCategory> {
    /**
     * Index 0 is id and index 1 is name in fromJson. The order here must match those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    @Throws(IOException::class)
    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.TrolleyProductCategory {
      var id: String? = null
      var name: String? = null
      // The loop ends on any index other than 0 or 1. A missing id or name stays null and never
      // causes a throw.
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> id = d_2.i.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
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
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.TrolleyProductCategory
    ) {
      // Both keys are always written in list order, so the result reads back through the same two
      // branches.
      writer.g("id")
      d_2.i.toJson(writer, customScalarAdapters, value.id)
      writer.g("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }
  // endregion
}
