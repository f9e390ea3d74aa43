/*
 * Builds an AcknowledgmentsLoader whose file path comes from a string resource, resolved against
 * the given context.
 */
package app.di2

import app.content.AcknowledgmentsLoader
import android.content.Context
import com.alrato.groceries.R

object AcknowledgmentsModule {

    fun softwareAcknowledgments(context: Context): AcknowledgmentsLoader = AcknowledgmentsLoader(
        context = context,
        pathToAcknowledgmentsFile = context.getString(R.string.software_acknowledgments_file_path),
    )
}
