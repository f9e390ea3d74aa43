/*
 * Picks the lowest-priority conflict; null priorities rank last, and an empty list yields null.
 */
package app.search.conflicts

import com.alrato.sdk.services.search.model.RemoteConflict

internal fun List<RemoteConflict>.findMinConflict(): RemoteConflict? = minByOrNull { it.priority ?: Int.MAX_VALUE }
