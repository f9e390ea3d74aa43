/*
 * Cleans a list of remote conflicts. Conflicts that lack either short or long item text are
 * dropped. Each conflict that is kept gets prohibitedActions rebuilt from its resolution actions
 * without the unsupported ones, and its last three message fields are cleared.
 */
package app.extensions

import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.search.model.RemoteConflict

private fun Action.isSupportedAction() = when (this) {
    // These three actions are excluded; every other Action counts as supported.
    Action.REMOVE_ITEM, Action.CHANGE_QUANTITY, Action.BOOK_SLOT -> false
    else -> true
}

private fun RemoteConflict.hasShortAndLongItem() =
    !messages?.shortItem.isNullOrEmpty() && !messages?.longItem.isNullOrEmpty()

/**
 * A null resolutionActions or messages stays null in the copy.
 */
fun List<RemoteConflict>.filterConflicts() = filter { conflict -> conflict.hasShortAndLongItem() }
    .map { conflict ->
        conflict.copy(
            prohibitedActions = conflict.resolutionActions?.filterActions(),
            // keeps the first nine message fields and clears the last three
            messages = conflict.messages?.let { message ->
                message.copy(
                    message.component1(), message.component2(), message.component3(),
                    message.component4(), message.component5(), message.component6(),
                    message.component7(), message.component8(), message.component9(),
                    null, null, null,
                )
            },
        )
    }

/**
 * LinkedHashSet keeps the original action order.
 */
private fun Set<Action>.filterActions(): Set<Action> = filterTo(LinkedHashSet()) { action -> action.isSupportedAction() }
