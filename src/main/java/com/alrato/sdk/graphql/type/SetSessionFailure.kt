package com.alrato.sdk.graphql.type

import g5.ObjectType

class SetSessionFailure {
  companion object {
    /**
     * Registers the name "SetSessionFailure" only. No fields are set before build().
     */
    val type: ObjectType = ObjectType.Builder(
      name = "SetSessionFailure"
    ).build()
  }
}
