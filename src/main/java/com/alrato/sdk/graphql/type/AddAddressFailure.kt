package com.alrato.sdk.graphql.type

import api.ObjectType

class AddAddressFailure {
  companion object {
    /**
     * The builder receives this name as written, lowercase first letter included.
     */
    val type: ObjectType = ObjectType.Builder("addAddressFailure").build()
  }
}
