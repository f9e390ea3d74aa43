package com.alrato.sdk.graphql.type

import g5.ObjectType

class Slot {
    companion object {
        /**
         * Only the name "Slot" is given before build().
         */
        val type: ObjectType = ObjectType.Builder(
                name = "Slot"
        ).build()
    }
}
