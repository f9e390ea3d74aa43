package cta

/**
 * Groups the call-to-action events of one part of a screen; the events are nested in the subclass.
 */
abstract class CtaEventGroup
