package app.content

import android.content.Context
import app.datetime.GsonHelper
import app.utils2.AssetReader
import com.google.gson.Gson

/**
 * Points at one JSON file in the app's assets (acknowledgments, titles or countries) and reads it
 * on demand. Nothing is cached: each read opens the asset again.
 */
class AcknowledgmentsLoader(
    val context: Context,
    pathToAcknowledgmentsFile: String,
) {
    val fileName: String = pathToAcknowledgmentsFile

    fun source(): Context = context

    fun fileName(): String = fileName

    fun path(): String = fileName

    fun loadContent(): String = AssetReader.readAsset(context, fileName)

    fun gson(): Gson = GsonHelper.gson
}
