/*
 * Exposes an Apollo object type descriptor named SlotDate, built with nothing set but its name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SlotDate {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDate"
        ).build()
    }
}
