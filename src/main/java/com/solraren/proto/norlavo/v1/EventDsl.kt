/*
 * Wraps one Event builder and offers one setter per payload kind: screen views, mutations,
 * gestures, crashes, errors, network metrics, app state changes, assets, recording start, quality
 * settings and webview events. Each setter takes a finished message, so a payload is built on its
 * own first and then stored here. build returns the Event holding whatever was set.
 */
package com.solraren.proto.norlavo.v1

public class EventDsl private constructor(
  private val builder: SessionRecordingV1.Event.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.Event.Builder): EventDsl =
        EventDsl(builder)
  }

  /**
   * Nothing here checks which setters ran, or how many, before this call, so the builder's own
   * rules decide the result.
   */
  @PublishedApi
  internal fun build(): SessionRecordingV1.Event = builder.build()

  public fun setAssetHashes(`value`: SessionRecordingV1.AssetHashes):
      kotlin.Unit {
    // Takes the whole AssetHashes message, and AssetHashesDsl is the class that assembles that
    // type entry by entry.
    builder.setAssetHashes(value)
  }

  public fun setScreenView(`value`: SessionRecordingV1.ScreenView):
      kotlin.Unit {
    builder.setScreenView(value)
  }

  public fun setStyleMutation(`value`: SessionRecordingV1.StyleMutation): kotlin.Unit {
    builder.setStyleMutation(value)
  }

  public fun setInsertionMutation(`value`: SessionRecordingV1.InsertionMutation): kotlin.Unit {
    builder.setInsertionMutation(value)
  }

  public fun setRemovalMutation(`value`: SessionRecordingV1.RemovalMutation): kotlin.Unit {
    builder.setRemovalMutation(value)
  }

  public fun setGesture(`value`: SessionRecordingV1.Gesture): kotlin.Unit {
    // Separate from setTouchGesture: this one takes a Gesture message, not a TouchGesture.
    builder.setGesture(value)
  }

  public fun setCrash(value: SessionRecordingV1.Crash): kotlin.Unit {
    // Stores a complete Crash message of the kind CrashDsl assembles.
    builder.setCrash(value)
  }

  public fun setEndOfScreenView(`value`: SessionRecordingV1.EndOfScreenView): kotlin.Unit {
    builder.setEndOfScreenView(value)
  }

  public fun setJsError(value: SessionRecordingV1.JsError): kotlin.Unit {
    builder.setJsError(value)
  }

  public fun setNetworkRequestMetric(value: SessionRecordingV1.NetworkRequestMetric):
      kotlin.Unit {
    builder.setNetworkRequestMetric(value)
  }

  public fun setAppStateChange(`value`: SessionRecordingV1.AppStateChange): kotlin.Unit {
    builder.setAppStateChange(value)
  }

  public fun setCustomError(`value`: SessionRecordingV1.CustomError): kotlin.Unit {
    // Stores a complete CustomError, including any custom attributes already merged into it.
    builder.setCustomError(value)
  }

  public fun setOnlineAssets(`value`: SessionRecordingV1.OnlineAssets):
      kotlin.Unit {
    builder.setOnlineAssets(value)
  }

  public fun setRecordingStart(value: SessionRecordingV1.RecordingStart):
      kotlin.Unit {
    builder.setRecordingStart(value)
  }

  public fun setQualitySettingsApplied(value: SessionRecordingV1.QualitySettingsApplied):
      kotlin.Unit {
    builder.setQualitySettingsApplied(value)
  }

  public fun setWebviewEvent(value: SessionRecordingV1.WebviewEvent):
      kotlin.Unit {
    builder.setWebviewEvent(value)
  }

  public fun setTouchGesture(`value`: SessionRecordingV1.TouchGesture): kotlin.Unit {
    // Takes a TouchGesture message, a different type from the Gesture passed to setGesture.
    builder.setTouchGesture(value)
  }
}
