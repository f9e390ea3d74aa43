package app.conflicts

import com.alrato.database.feature.conflict.CachedConflict

/**
 * The conflict to show first: the lowest priority value, a null priority counting last.
 */
fun List<CachedConflict>.firstByPriority(): CachedConflict? = minByOrNull { it.priority ?: Int.MAX_VALUE }
