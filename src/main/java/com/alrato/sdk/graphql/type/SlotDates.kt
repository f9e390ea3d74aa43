/*
 * Exposes an Apollo object type descriptor named SlotDates, built with nothing set but its name.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SlotDates {
    companion object {
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDates"
        ).build()
    }
}
