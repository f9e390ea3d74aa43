/*
 * Stores the JSON payload in the shared ref only when the view's parent is the owner container's
 * root view. Later matches overwrite earlier ones.
 */
package norlavo

import android.view.View
import kotlin.jvm.internal.Ref

internal class ViewJsonCollector(
    private val owner: ViewOwner,
    private val jsonRef: Ref.ObjectRef<JsonPayload>,
) : (View, JsonPayload) -> Unit {
    override fun invoke(
        view: View,
        json: JsonPayload,
    ) {
        if (view.parent == owner.container.rootView()) {
            jsonRef.element = json
        }
    }
}
