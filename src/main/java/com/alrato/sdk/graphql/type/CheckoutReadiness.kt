/*
 * Holds only a companion ObjectType named "CheckoutReadiness", built by Apollo's
 * ObjectType.Builder.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CheckoutReadiness {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("CheckoutReadiness").build()
  }
}
