/*
 * Sets the asset id and hash strings on one wrapped AssetHash builder, then builds the message
 * from it.
 */
package com.solraren.proto.norlavo.v1

public class AssetHashDsl private constructor(
  private val builder: SessionRecordingV1.AssetHash.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.AssetHash.Builder): AssetHashDsl =
        AssetHashDsl(builder)
  }

  /**
   * Reflects all setter calls made so far on the shared builder.
   */
  @PublishedApi
  internal fun build(): SessionRecordingV1.AssetHash = builder.build()

  public fun setAssetId(`value`: String): kotlin.Unit {
    builder.setAssetId(value)
  }

  public fun setHash(`value`: String): kotlin.Unit {
    builder.setHash(value)
  }
}
