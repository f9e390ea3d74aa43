/*
 * Wraps one EndOfScreenView builder whose only field settable here is the Unix timestamp in
 * milliseconds, which build then carries into the message.
 */
package com.solraren.proto.norlavo.v1

public class EndOfScreenViewDsl private constructor(
  private val builder: SessionRecordingV1.EndOfScreenView.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.EndOfScreenView.Builder): EndOfScreenViewDsl =
        EndOfScreenViewDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.EndOfScreenView = builder.build()

  public fun setUnixTimestampMs(`value`: kotlin.Long): kotlin.Unit {
    builder.setUnixTimestampMs(value)
  }
}
