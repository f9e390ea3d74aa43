package com.alrato.sdk.graphql.type

import g5.ObjectType

class SlotDates {
    companion object {
        /**
         * Only the type name is set before build().
         */
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDates"
        ).build()
    }
}
