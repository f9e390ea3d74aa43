/*
 * Hands out one shared instance per shopping-list or multi-search analytics event type. Each event
 * is built on its first request and the same object is returned on every later call, so callers
 * can compare or reuse events by identity.
 */
package analytics5

import analytics.AnalyticsEvent

internal class EventFactory {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still produce a single
     * instance. Each accessor below returns the matching lazy field and triggers its construction
     * on first use.
     */
    private val addToListEvent: AnalyticsEvent by lazy { AddToListEvent() }
    private val deleteFromListEvent: AnalyticsEvent by lazy { DeleteFromListEvent() }
    private val deleteAllTickedEvent: AnalyticsEvent by lazy { DeleteAllTickedEvent() }
    private val manualTickItemEvent: AnalyticsEvent by lazy { ManualTickItemEvent() }
    private val manualUntickItemEvent: AnalyticsEvent by lazy { ManualUntickItemEvent() }
    private val showTickedToggleOffEvent: AnalyticsEvent by lazy { ShowTickedToggleOffEvent() }
    private val showTickedToggleOnEvent: AnalyticsEvent by lazy { ShowTickedToggleOnEvent() }
    private val tickAllEvent: AnalyticsEvent by lazy { TickAllEvent() }
    private val untickAllEvent: AnalyticsEvent by lazy { UntickAllEvent() }
    private val multiSearchEvent: AnalyticsEvent by lazy { MultiSearchEvent() }

    // Events

    fun addToListEvent() = addToListEvent

    fun deleteFromListEvent() = deleteFromListEvent

    fun deleteAllTickedEvent() = deleteAllTickedEvent

    fun manualTickItemEvent() = manualTickItemEvent

    fun manualUntickItemEvent() = manualUntickItemEvent

    fun showTickedToggleOffEvent() = showTickedToggleOffEvent

    fun showTickedToggleOnEvent() = showTickedToggleOnEvent

    fun tickAllEvent() = tickAllEvent

    fun untickAllEvent() = untickAllEvent

    fun multiSearchEvent() = multiSearchEvent
}
