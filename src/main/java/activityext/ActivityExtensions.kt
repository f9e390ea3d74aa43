package activityext

import android.app.Activity
import android.view.View

/**
 * The activity's content view (android.R.id.content), or null before setContentView.
 */
fun Activity.contentView(): View? = findViewById(android.R.id.content)
