package com.alrato.sdk.graphql.type

import g5.ObjectType

class Restriction {
  companion object {
    /**
     * Registers the name "Restriction" only. No fields are set before build().
     */
    val type: ObjectType = ObjectType.Builder(
      name = "Restriction"
    ).build()
  }
}
