/*
 * Holds three timing values for each tap kind, all read from ColorTokens. The press and hold
 * variants swap the two delay tokens and use different timeout tokens.
 */
package app.input.touch

import app.typography.ColorTokens

sealed class TapTiming {
  class PressTiming : TapTiming() {
    val initialDelay = ColorTokens.colorCLower
    val repeatDelay = ColorTokens.colorBLower
    val timeout = ColorTokens.colorAUpper
  }

  class HoldTiming : TapTiming() {
    val initialDelay = ColorTokens.colorBLower
    val repeatDelay = ColorTokens.colorCLower
    val timeout = ColorTokens.colorWLower
  }
}
