/*
 * Holds one ObjectType descriptor named "CardPayment", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CardPayment {
  companion object {
    val type: ObjectType = ObjectType.Builder("CardPayment").build()
  }
}
