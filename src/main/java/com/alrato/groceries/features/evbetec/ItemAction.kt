package com.alrato.groceries.features.evbetec

import java.util.Locale

enum class ItemAction {
    ADD,
    REMOVE,
    DISABLE,
    ;

    /**
     * Lowercases the name with the root locale, e.g. REMOVE gives "remove".
     */
    override fun toString() = name.lowercase(Locale.ROOT)
}
