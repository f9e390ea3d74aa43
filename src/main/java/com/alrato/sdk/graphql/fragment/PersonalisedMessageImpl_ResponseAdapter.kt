package com.alrato.sdk.graphql.fragment

import g5.b_2
import g5.d_2
import g5.s_2
import k5.f_2
import k5.g_2

object PersonalisedMessageImpl_ResponseAdapter {
  object PersonalisedMessage : b_2<com.alrato.sdk.graphql.fragment.PersonalisedMessage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "message",
    )

    /**
     * "message" is the only recognised name. Parsing stops at the first index with no branch, and
     * a missing message throws NullPointerException through `!!`.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: s_2):
        com.alrato.sdk.graphql.fragment.PersonalisedMessage {
      var _message: String? = null
      while (true) {
        when (reader.t2(RESPONSE_NAMES)) {
          0 -> _message = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.alrato.sdk.graphql.fragment.PersonalisedMessage(
        message = _message!!,
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: s_2,
      value: com.alrato.sdk.graphql.fragment.PersonalisedMessage,
    ) {
      writer.g("message")
      d_2.a.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
