/*
 * Returns the Uri unchanged only when its scheme is xmlnav, otherwise null.
 */
package navigation

import android.net.Uri

fun Uri?.filterXmlNavUri(): Uri? {
    return if (this?.scheme != "xmlnav") null else this
}
