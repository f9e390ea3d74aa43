/*
 * Holds one ObjectType descriptor whose name, "addAddressFailure", starts lowercase, unlike the
 * class name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AddAddressFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder("addAddressFailure").build()
  }
}
