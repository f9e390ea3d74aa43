/*
 * Builds a KinesisRecorder that stores its records in a private app directory named from
 * resources. It uses the configured region and Cognito caching credentials chosen for the API
 * environment.
 */
package kinesis.logging

import android.content.Context
import app.config2.Environment2
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder

class CognitoKinesisRecorder(
    context: Context,
    apiEnvironment: Environment2,
) : KinesisRecorder(
    context.getDir(
        KinesisConfig.getKinesisDirectory(context.resources),
        Context.MODE_PRIVATE,
    ),
    KinesisConfig.region,
    CognitoCachingCredentialsProvider(
        context,
        KinesisConfig.getCognitoKey(context.resources, apiEnvironment),
        KinesisConfig.region,
    ),
)
