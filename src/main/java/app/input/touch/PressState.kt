/*
 * Press state for touch input with two values, visible only inside this module.
 */
package app.input.touch

internal enum class PressState {
  PRESSED, RELEASED
}
