/*
 * Exposes an Apollo object type descriptor named ShopTrolleyTotals, built with nothing set but its
 * name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ShopTrolleyTotals {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "ShopTrolleyTotals"
        ).build()
    }
}
