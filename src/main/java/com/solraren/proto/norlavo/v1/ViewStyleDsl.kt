/*
 * Fills one ViewStyle builder with position, size, background color, bitmap bytes and hash,
 * visibility, alpha and child clipping. Every setter forwards its value unchanged, and build
 * returns the style.
 */
package com.solraren.proto.norlavo.v1

public class ViewStyleDsl private constructor(
  private val builder: SessionRecordingV1.ViewStyle.Builder
) {
  public companion object {
    @PublishedApi
    internal fun create(builder: SessionRecordingV1.ViewStyle.Builder): ViewStyleDsl = ViewStyleDsl(builder)
  }

  @PublishedApi
  internal fun build(): SessionRecordingV1.ViewStyle = builder.build()

  public fun setX(`value`: Int): kotlin.Unit {
    builder.setX(value)
  }

  public fun setY(`value`: Int): kotlin.Unit {
    builder.setY(value)
  }

  public fun setWidth(`value`: Int): kotlin.Unit {
    builder.setWidth(value)
  }

  public fun setHeight(`value`: Int): kotlin.Unit {
    builder.setHeight(value)
  }

  public fun setBackgroundColorHex(`value`: String): kotlin.Unit {
    builder.setBackgroundColorHex(value)
  }

  /**
   * Takes a protobuf ByteString, so a ByteArray must be wrapped first, for example with
   * ByteString.copyFrom.
   */
  public fun setBitmap(`value`: com.google.protobuf.ByteString): kotlin.Unit {
    builder.setBitmap(value)
  }

  public fun setBitmapHash(`value`: String): kotlin.Unit {
    builder.setBitmapHash(value)
  }

  public fun setIsVisible(`value`: Boolean): kotlin.Unit {
    builder.setIsVisible(value)
  }

  /**
   * The Float is passed as is, and no range such as 0 to 1 is enforced here.
   */
  public fun setAlpha(`value`: Float): kotlin.Unit {
    builder.setAlpha(value)
  }

  public fun setClipChildren(`value`: Boolean): kotlin.Unit {
    builder.setClipChildren(value)
  }
}
