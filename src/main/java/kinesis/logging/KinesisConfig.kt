/*
 * Fixes the AWS region and reads the Kinesis directory, Cognito key and stream names from Android
 * resources.
 */
package kinesis.logging

import android.content.res.Resources
import app.config2.Environment2
import com.amazonaws.regions.Regions
import com.alrato.groceries.R

object KinesisConfig {

    val region: Regions = Regions.EU_WEST_1

    /**
     * Entries are picked by environment ordinal, so the array must follow Environment2's
     * declaration order; a missing entry makes the index throw.
     */
    fun getCognitoKey(
        resources: Resources,
        apiEnvironment: Environment2,
    ): String =
        resources.getStringArray(R.array.cognito_key)[apiEnvironment.ordinal]

    fun getCognitoStream(
        resources: Resources,
        apiEnvironment: Environment2,
    ): String =
        resources.getStringArray(R.array.cognito_stream)[apiEnvironment.ordinal]

    fun getKinesisDirectory(resources: Resources): String =
        resources.getString(R.string.kinesis_directory)

}
