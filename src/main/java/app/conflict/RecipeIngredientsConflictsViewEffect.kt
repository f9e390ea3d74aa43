/*
 * A closed set of three effects: the retry and dismiss effects carry no data, while the trigger
 * effect carries one CachedConflict.
 */
package app.conflict

import com.alrato.database.feature.conflict.CachedConflict

sealed interface RecipeIngredientsConflictsViewEffect {
    object ConflictRetryAction : RecipeIngredientsConflictsViewEffect
    object ConflictDismissAction : RecipeIngredientsConflictsViewEffect
    data class ConflictTriggerAction(val conflict: CachedConflict) : RecipeIngredientsConflictsViewEffect
}
