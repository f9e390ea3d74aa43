/*
 * Assembles one CustomError: the setters write the timestamp, relative time, message and error
 * source into a shared builder, customAttributesMap exposes the attributes so far, and
 * putAllCustomAttributes merges more in before build.
 */
package com.solraren.proto.norlavo.v1

import app.readonly.ReadOnlyMap

public class CustomErrorDsl private constructor(
  private val builder: SessionRecordingV1.CustomError.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.CustomError.Builder): CustomErrorDsl =
        CustomErrorDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.CustomError = builder.build()

  public fun setUnixTimestampMs(`value`: kotlin.Long): kotlin.Unit {
    builder.setUnixTimestampMs(value)
  }

  public fun setRelativeTime(`value`: kotlin.Long): kotlin.Unit {
    builder.setRelativeTime(value)
  }

  public fun setMessage(`value`: String): kotlin.Unit {
    builder.setMessage(value)
  }

  public fun setErrorSource(`value`: String): kotlin.Unit {
    builder.setErrorSource(value)
  }

  public val customAttributesMap: ReadOnlyMap<kotlin.String, kotlin.String>
    /**
     * Invisible to Java callers, and each read wraps the builder's current map in a fresh
     * ReadOnlyMap.
     */
    @kotlin.jvm.JvmSynthetic
    get() = ReadOnlyMap(builder.getCustomAttributesMap())

  // The receiver only scopes the call to [customAttributesMap].
  public fun ReadOnlyMap<kotlin.String, kotlin.String>.putAllCustomAttributes(map: kotlin.collections.Map<kotlin.String, kotlin.String>):
      kotlin.Unit {
    // Merges rather than replaces, and a key already present takes the new value, so putting {a=1}
    // and then {a=2, b=3} leaves {a=2, b=3}.
    builder.putAllCustomAttributes(map)
  }
}
