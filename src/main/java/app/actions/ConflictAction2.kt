/*
 * Closed set of conflict UI events: trigger with a cached conflict, dismiss, or confirm.
 */
package app.actions

import com.alrato.database.feature.conflict.CachedConflict

sealed interface ConflictAction2 {
	data class ConflictTriggerAction(val conflict: CachedConflict) : ConflictAction2
	object DismissAction: ConflictAction2
	object ConfirmAction : ConflictAction2
}
