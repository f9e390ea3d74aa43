/*
 * Provides a vertical-scroll modifier extension that passes the receiver and each argument, in
 * order, to ScrollInstrumenter.verticalScroll and returns the modifier it produces.
 */
package com.solraren.android.compose.analytics.instrumentation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import instrumenter.ScrollInstrumenter
import kotlin.jvm.JvmName

@JvmName("instrumentModifierVerticalScroll")
fun Modifier.instrumentModifierVerticalScroll(
  state: ScrollState,
  enabled: Boolean = true,
  flingBehavior: FlingBehavior? = null,
  reverseScrolling: Boolean = false,
): Modifier = ScrollInstrumenter.verticalScroll(
  this,
  state,
  enabled,
  flingBehavior,
  reverseScrolling
)
