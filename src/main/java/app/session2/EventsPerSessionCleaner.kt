/*
 * Clears the per-session cache by delegating to the injected scroll-state object.
 */
package app.session2

import app.conflicts.cache.HomeCategoriesScrollState

class EventsPerSessionCleaner(
  private val eventsPerSessionCache: HomeCategoriesScrollState
) {

  fun clear() = eventsPerSessionCache.clear()
}
