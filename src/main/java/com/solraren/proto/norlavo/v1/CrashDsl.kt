/*
 * Fills one Crash builder with a crash id, an error source, a relative time and a Unix timestamp
 * in milliseconds, and build returns the message.
 */
package com.solraren.proto.norlavo.v1

public class CrashDsl private constructor(
  private val builder: SessionRecordingV1.Crash.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.Crash.Builder): CrashDsl =
        CrashDsl(builder)
  }

  /**
   * Builds from the same builder that every setter mutates, so fields never set keep their
   * protobuf defaults.
   */
  @PublishedApi
  internal fun build(): SessionRecordingV1.Crash = builder.build()

  public fun setCrashId(`value`: kotlin.Long): kotlin.Unit {
    builder.setCrashId(value)
  }

  public fun setErrorSource(`value`: String): kotlin.Unit {
    builder.setErrorSource(value)
  }

  public fun setRelativeTime(`value`: kotlin.Long): kotlin.Unit {
    builder.setRelativeTime(value)
  }

  public fun setUnixTimestampMs(`value`: kotlin.Long): kotlin.Unit {
    builder.setUnixTimestampMs(value)
  }
}
