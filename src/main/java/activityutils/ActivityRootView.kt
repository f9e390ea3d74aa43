package activityutils

import android.app.Activity
import android.view.View

/**
 * The top of the activity's view tree: the root of its window's decor view.
 */
val Activity.rootView: View
    get() = window.decorView.rootView
