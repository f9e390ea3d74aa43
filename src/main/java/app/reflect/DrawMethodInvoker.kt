/*
 * Adapts a reflected Method to a two-argument function: it invokes the method on the first
 * argument, with the second as its only parameter.
 */
package app.reflect

import androidx.compose.ui.graphics.r0_2

import e1.J_2

import java.lang.reflect.Method

class DrawMethodInvoker(
    private val method: Method
) : Function2<J_2, r0_2, Any?> {

    override fun invoke(
        node: J_2,
        canvas: r0_2
    ): Any? {
        return method.invoke(node, canvas)
    }
}
