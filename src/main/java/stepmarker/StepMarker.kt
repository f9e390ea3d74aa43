package stepmarker

/**
 * Marks a delivery tracking step as the marker of the next step to come.
 */
interface StepMarker
