/*
 * Inline wrapper that gives message text its own type.
 */
package app.valtavia.marketing

@JvmInline
value class UiConfigurableMessage(val value: String)
