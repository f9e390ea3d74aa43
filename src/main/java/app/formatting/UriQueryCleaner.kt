package app.formatting

import android.net.Uri

object UriQueryCleaner {

    /**
     * Removes any blank query parameters from [data], if present.
     *
     * Returns [data] unchanged when all of its query parameters are non-blank.
     */
    fun stripBlankQueryParameters(data: Uri?): Uri? {
        // Rebuilds only when some parameter name is blank. A null uri, or one whose names are all
        // non-blank, is returned as the same instance.
        if(data?.queryParameterNames?.any { it.isNullOrBlank() } == true){
            val builder = data.buildUpon()?.clearQuery()

            // Each kept name is appended once with the value from getQueryParameter, so a repeated
            // name keeps only its first value.
            data.queryParameterNames
                .filter { !it.isNullOrBlank() }
                .forEach {  queryName ->
                    builder?.appendQueryParameter(queryName, data.getQueryParameter(queryName))
                }

            return builder?.build()
        } else {        // If we have clean query params, return the uri unchanged
            return data
        }
    }
}
