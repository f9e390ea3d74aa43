/*
 * Collects AssetHash entries in one AssetHashes builder: assetHashes reads the entries added so
 * far, addAllAssetHashes appends a batch, and build produces the message.
 */
package com.solraren.proto.norlavo.v1

import readonly.ReadOnlyList

public class AssetHashesDsl private constructor(
  private val builder: SessionRecordingV1.AssetHashes.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.AssetHashes.Builder): AssetHashesDsl =
        AssetHashesDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.AssetHashes = builder.build()

  public val assetHashes: ReadOnlyList<SessionRecordingV1.AssetHash>
    /**
     * Hidden from Java callers, and each read wraps the builder's current list in a new
     * ReadOnlyList.
     */
    @kotlin.jvm.JvmSynthetic
    get() = ReadOnlyList(builder.getAssetHashesList())

  // The receiver only scopes the call to [assetHashes].
  public fun ReadOnlyList<SessionRecordingV1.AssetHash>.addAllAssetHashes(values: kotlin.collections.Iterable<SessionRecordingV1.AssetHash>):
      kotlin.Unit {
    // Appends rather than replaces, so a call with [a] and then one with [b] leaves [a, b].
    builder.addAllAssetHashes(values)
  }
}
