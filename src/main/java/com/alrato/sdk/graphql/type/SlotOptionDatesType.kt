/*
 * Builds the GraphQL object type descriptor named "SlotOptionDatesType" once, in the companion.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SlotOptionDatesType {
  companion object {
    val type: ObjectType = ObjectType.Builder("SlotOptionDatesType").build()
  }
}
