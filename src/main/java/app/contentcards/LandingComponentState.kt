package app.contentcards

/**
 * One component of the landing screen's list: a nudge, order cards, a carousel or an opt-in card.
 */
interface LandingComponentState
