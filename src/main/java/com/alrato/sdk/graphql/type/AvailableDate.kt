package com.alrato.sdk.graphql.type

import api.ObjectType

class AvailableDate {
  companion object {
    /**
     * Describes AvailableDate by name alone; no fields are declared on it.
     */
    val type: ObjectType = ObjectType.Builder("AvailableDate").build()
  }
}
