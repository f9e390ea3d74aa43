package app.notifications

/**
 * The notification prompt's events a screen hands on to its delegate. The landing screen's view
 * model answers the prompt itself and uses the delegate for tracking only.
 */
interface NotificationEventsHandler
