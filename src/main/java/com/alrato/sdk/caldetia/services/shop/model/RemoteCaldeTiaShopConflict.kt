package com.alrato.sdk.caldetia.services.shop.model

import com.google.gson.Gson

/**
 * The private constructor leaves of() as the only way to build one.
 */
class RemoteCaldeTiaShopConflict private constructor(val message: String) {

  override fun toString(): String = "RemoteCaldeTiaShopConflict(message=$message)"

  companion object {
    // The conflict payload follows the first "-" of the error message
    fun of(errorMessage: String): RemoteCaldeTiaShopConflict = Gson().fromJson(
        errorMessage.substringAfter("-").trim(),
        RemoteCaldeTiaShopConflict::class.java
    )
  }
}
