/*
 * Builds ReferenceFilesLoader instances for the country and title lists; each reads its file path
 * from string resources through the given Context and passes that same Context on to the loader.
 */
package app.reference.files

import android.content.Context
import app.reference.loader.ReferenceFilesLoader
import app.resources10.StringResources

/**
 * Factory class to create the reference file loaders from within the app
 */
abstract class ReferenceFileSources {

    /**
     * These functions are called on the class itself, so no instance is needed.
     */
    companion object {

        fun createCountryListSource(context: Context) : ReferenceFilesLoader =
                with(context) {
                    ReferenceFilesLoader(
                            context,
                            getString(StringResources.country_list_file_path))
                }

        fun createTitleListSource(context: Context) : ReferenceFilesLoader =
                with(context) {
                    ReferenceFilesLoader(
                            context,
                            getString(StringResources.title_list_file_path))
                }
    }
}
