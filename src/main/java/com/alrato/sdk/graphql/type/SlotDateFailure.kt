/*
 * Exposes an Apollo object type descriptor named SlotDateFailure, built with nothing set but its
 * name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SlotDateFailure {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDateFailure"
        ).build()
    }
}
