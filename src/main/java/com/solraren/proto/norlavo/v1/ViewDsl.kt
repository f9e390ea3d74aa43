/*
 * Builds one View node of a tree: addChildren appends already built child Views, children reads
 * those added so far, and the setters attach metadata, style, a recording id and a format before
 * build returns the node.
 */
package com.solraren.proto.norlavo.v1

import readonly.ReadOnlyList

public class ViewDsl private constructor(
  private val builder: SessionRecordingV1.View.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.View.Builder): ViewDsl = ViewDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.View = builder.build()

  public val children: ReadOnlyList<SessionRecordingV1.View>
    /**
     * Hidden from Java callers, and each read wraps the builder's current children list anew.
     */
    @kotlin.jvm.JvmSynthetic
    get() = ReadOnlyList(builder.getChildrenList())

  // The receiver only scopes the call to [children].
  public fun ReadOnlyList<SessionRecordingV1.View>.addChildren(value: SessionRecordingV1.View): kotlin.Unit {
    // Appends one child per call, so the children keep the order of the calls.
    builder.addChildren(value)
  }

  public fun setMetadata(value: SessionRecordingV1.GraphMetadata): kotlin.Unit {
    builder.setMetadata(value)
  }

  public fun setStyle(value: SessionRecordingV1.ViewStyle): kotlin.Unit {
    builder.setStyle(value)
  }

  public fun setRecordingId(`value`: kotlin.Long): kotlin.Unit {
    builder.setRecordingId(value)
  }

  public fun setFormat(value: SessionRecordingV1.View.Format): kotlin.Unit {
    builder.setFormat(value)
  }
}
