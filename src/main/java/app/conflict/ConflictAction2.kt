package app.conflict

import com.alrato.database.feature.conflict.CachedConflict

sealed interface ConflictAction2 {
    object ConflictRetryAction : ConflictAction2
    object ConflictDismissAction : ConflictAction2
    /**
     * Only the trigger action carries data, namely the conflict it acts on.
     */
    data class ConflictTriggerAction(val conflict: CachedConflict) : ConflictAction2
}
