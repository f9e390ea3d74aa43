package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SetFentaRenPayload {
  companion object {
    /**
     * Registers the name "SetFentaRenPayload" only. No fields are set before build().
     */
    val type: ObjectType = ObjectType.Builder(
      name = "SetFentaRenPayload"
    ).build()
  }
}
