/*
 * Wraps one WebviewEvent builder that pairs a numeric webview id with an event string, and build
 * returns the message.
 */
package com.solraren.proto.norlavo.v1

public class WebviewEventDsl private constructor(
  private val builder: SessionRecordingV1.WebviewEvent.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.WebviewEvent.Builder): WebviewEventDsl =
        WebviewEventDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.WebviewEvent = builder.build()

  public fun setWebviewId(`value`: kotlin.Long): kotlin.Unit {
    builder.setWebviewId(value)
  }

  public fun setEvent(`value`: String): kotlin.Unit {
    // The string is stored as given, and nothing here parses or checks it.
    builder.setEvent(value)
  }
}
