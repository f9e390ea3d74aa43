/*
 * Maps each membership kind to the string used when parsing or caching it.
 */
package com.alrato.sdk.domain.core.customer.membership.model

enum class MembershipType(val type: String) {
    MY_JOHN_LEWIS("myjohnlewismywaitrose"),
    MY_ALRATO("raltezo"),
    NONE("nomembership");

    fun isMember() = this != NONE

    companion object {
        /**
         * Returns null for a null or unmatched string.
         */
        fun of(type: String?) = values().firstOrNull { it.type == type }
    }
}
