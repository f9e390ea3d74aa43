package com.alrato.sdk.services.orders.model

enum class Code {

    U,
    GBP,
    KG,
    GRM;

    companion object {

        // Maps alternative unit codes onto the known codes; anything else must match a constant name.
        fun normalise(value: String): Code {
            // valueOf throws IllegalArgumentException for any other string, including lowercase
            // spellings.
            return when (value) {
                "C62" -> U
                "KGM" -> KG
                "LBR" -> GBP
                else -> Code.valueOf(value)
            }
        }
    }

}
