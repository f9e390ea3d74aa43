package com.alrato.sdk.graphql.type

import api.ObjectType

class Addressee {
  companion object {
    /**
     * Built once on first companion access, then shared by all callers.
     */
    val type: ObjectType = ObjectType.Builder("Addressee").build()
  }
}
