/*
 * Holds one reusable view bitmap, constructed with arguments 8 and 8.
 */
package norlavo

import view.ReusableViewBitmap

internal class ReusableBitmapHolder {
    val reusableBitmap: ReusableViewBitmap = ReusableViewBitmap(8, 8)
}
