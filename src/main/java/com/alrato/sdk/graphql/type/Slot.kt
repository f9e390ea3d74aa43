/*
 * Exposes an Apollo object type descriptor named Slot, built with nothing set but its name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Slot {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "Slot"
        ).build()
    }
}
