package blur

import android.content.Context
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * The blur algorithm a screen hands to its BlurView, released with the screen.
 */
class BlurDecorController(context: Context) : BlurAlgorithm by RenderScriptBlur(context) {

    fun release() = Unit
}
