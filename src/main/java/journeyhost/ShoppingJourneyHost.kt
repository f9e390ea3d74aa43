package journeyhost

/**
 * Marks an activity that hosts a shopping journey's navigation graph (shopping type, branch
 * suggestions, branch search).
 */
interface ShoppingJourneyHost
