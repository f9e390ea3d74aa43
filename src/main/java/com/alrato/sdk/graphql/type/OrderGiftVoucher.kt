package com.alrato.sdk.graphql.type

import graphqlapi.ObjectType

class OrderGiftVoucher() {
  companion object {
    /**
     * Registers only the type name; the builder is given no fields.
     */
    val type: ObjectType = ObjectType.Builder("OrderGiftVoucher").build()
  }
}
