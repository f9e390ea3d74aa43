package conflict.extensions

import com.alrato.database.feature.conflict.CachedAction
import com.alrato.database.feature.conflict.CachedConflict

fun CachedConflict.getReasonText(): String {
    // Drops the space after each newline, e.g. "a\n b" becomes "a\nb". A missing reason gives an
    // empty string.
    return messages?.reason?.replace("\n ", "\n").orEmpty()
}

fun CachedConflict.getTitleText(): String {
    return messages?.title.orEmpty()
}

fun List<CachedConflict>.filterHardConflicts() = filter { it.isHard() }
fun List<CachedConflict>.filterSoftConflicts() = filter { it.isSoft() }
/**
 * An empty trigger counts the same as a missing one.
 */
fun CachedConflict.hasTrigger(): Boolean = messages?.trigger?.isNotEmpty() == true

fun List<CachedConflict>.hasQuantityChangeProhibited() =
    any { it.hasProhibitedAction(CachedAction.CHANGE_QUANTITY) }

/**
 * The lowest number wins, and conflicts without a priority rank last. An empty list gives null.
 */
fun List<CachedConflict>.getHighestPriorityConflict() = minByOrNull { it.priority ?: Int.MAX_VALUE }

fun CachedConflict.getChangeDetail(): String? =
    messages?.let {
        // First non-null detail in this order: slot date, slot type, quantity, book slot.
        it.changeSlotDate ?: it.changeSlotType ?: it.changeQuantity ?: it.bookSlot
    }

/**
 * When the item is no longer in the trolley and both short and long item messages are present,
 * clears the item message and removes the remove-item resolution action
 */
fun CachedConflict.adjustForTrolley(isInTrolley: Boolean): CachedConflict =
    if (isInTrolley || messages?.shortItem.isNullOrEmpty() || messages?.longItem.isNullOrEmpty())
        this // can be left as-is
    else {
        // Returns a changed copy and leaves the original unmodified. Going through a set also
        // drops duplicate actions while keeping their first-seen order.
        copy(
            messages = this.messages?.copy(
                removeItem = null
            ),
            resolutionActions = resolutionActions
                ?.filter { resolution -> resolution != CachedAction.REMOVE_ITEM.toString() }
                ?.toSet()
                ?.toList()
        )
    }

/** Adjusts every conflict according to whether its line is in the trolley */
fun Iterable<CachedConflict>.adjustAllForTrolley(isInTrolley: (lineNumber: String) -> Boolean): List<CachedConflict> =
    map { it.adjustForTrolley(isInTrolley(it.lineNumber)) }
