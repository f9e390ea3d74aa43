/*
 * Reads a whole asset file into a string in the platform default charset, closing the stream
 * afterwards.
 */
package app.utils2

import android.content.Context
import java.nio.charset.Charset

object AssetReader {
    fun readAsset(context: Context, assetFile: String): String {
        return context.assets.open(assetFile).use { it.readBytes() }.toString(Charset.defaultCharset())
    }
}
