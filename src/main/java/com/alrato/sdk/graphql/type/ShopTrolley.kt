/*
 * Exposes an Apollo object type descriptor named ShopTrolley, built with nothing set but its name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ShopTrolley {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "ShopTrolley"
        ).build()
    }
}
