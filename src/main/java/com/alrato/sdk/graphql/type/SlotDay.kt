package com.alrato.sdk.graphql.type

import g5.ObjectType

class SlotDay {
    companion object {
        /**
         * Builder is given only the name "SlotDay".
         */
        val type: ObjectType = ObjectType.Builder(
                name = "SlotDay"
        ).build()
    }
}
