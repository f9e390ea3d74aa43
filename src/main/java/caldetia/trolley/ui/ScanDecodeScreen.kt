/*
 * Brings action events, decoded-info display and action sheets together in one screen type.
 */
package caldetia.trolley.ui

interface ScanDecodeScreen : ActionEventSource, DecodedInfoView, ActionSheetHandler
