/*
 * Holds a shared ObjectType named "PaymentInfo", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PaymentInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "PaymentInfo"
    ).build()
  }
}
