/*
 * Builds an Apollo ObjectType descriptor named OrderGiftCard; instances hold no data.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class OrderGiftCard() {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderGiftCard").build()
  }
}
