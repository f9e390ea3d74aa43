/*
 * Wraps one AppStateChange builder, each setter writes straight through to it, and build returns
 * the message holding what was set.
 */
package com.solraren.proto.norlavo.v1

public class AppStateChangeDsl private constructor(
  private val builder: SessionRecordingV1.AppStateChange.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.AppStateChange.Builder): AppStateChangeDsl =
        AppStateChangeDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.AppStateChange = builder.build()

  public fun setUnixTimestampMs(`value`: kotlin.Long): kotlin.Unit {
    builder.setUnixTimestampMs(value)
  }

  public fun setStateTransition(value: SessionRecordingV1.AppStateChange.StateTransition): kotlin.Unit {
    builder.setStateTransition(value)
  }
}
