package com.alrato.sdk.graphql.type

import g5.ObjectType

class SlotDays {
    companion object {
        /**
         * Descriptor built from the name alone.
         */
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDays"
        ).build()
    }
}
