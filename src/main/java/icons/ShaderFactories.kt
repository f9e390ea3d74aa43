/*
 * Creates a ShapeDrawable shader factory that paints a vertical linear gradient.
 */
package icons

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

fun shaderFactory(colors: IntArray, positions: FloatArray): ShapeDrawable.ShaderFactory {
    return object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            // The gradient spans top to bottom and is rebuilt on every resize. CLAMP extends the
            // end colors past the given positions.
            return LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        }
    }
}
