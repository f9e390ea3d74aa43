/*
 * Wraps one Gesture.Drag builder whose only setter here records the drag direction as a
 * Gesture.Direction value, which build carries into the Drag message.
 */
package com.solraren.proto.norlavo.v1

public class GestureDragDsl private constructor(
  private val builder: SessionRecordingV1.Gesture.Drag.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.Gesture.Drag.Builder): GestureDragDsl =
        GestureDragDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.Gesture.Drag = builder.build()

  public fun setDirection(value: SessionRecordingV1.Gesture.Direction): kotlin.Unit {
    builder.setDirection(value)
  }
}
