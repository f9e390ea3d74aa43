package app.resources

import android.content.Context
import androidx.annotation.ArrayRes

/**
 * The items of a string-array resource, in order.
 */
fun Context.resourceList(@ArrayRes id: Int): List<String> = resources.getStringArray(id).toList()
