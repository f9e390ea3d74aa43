package com.alrato.sdk.graphql.type

import api.ObjectType

class Address {
  companion object {
    /**
     * Type descriptor for Address; it carries no field metadata.
     */
    val type: ObjectType = ObjectType.Builder("Address").build()
  }
}
