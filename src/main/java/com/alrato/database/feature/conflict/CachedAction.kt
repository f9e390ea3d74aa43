/*
 * Names the actions a conflict lists, matched elsewhere by constant name.
 */
package com.alrato.database.feature.conflict

import androidx.annotation.Keep

@Keep
enum class CachedAction {
    DISMISSAL,
    CHANGE_SLOT_DATE,
    CHANGE_SLOT_TYPE,
    REMOVE_ITEM,
    CHANGE_QUANTITY,
    BOOK_SLOT
    ;
}
