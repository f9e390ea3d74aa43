/*
 * Parses a personalisation metadata string of "&"-separated key=value pairs into a use case,
 * system and model version. The private constructor makes of() the only way to build one. of()
 * returns Box.Full when all three keys are present and Box.Empty holding a ValidationException
 * with the raw metadata otherwise.
 */
package com.alrato.sdk.services.search.client.model.response

import app.result.Box
import com.alrato.sdk.domain.validation.ValidationException

data class Personalisation private constructor(
    val useCase: UseCase,
    val system: SystemAttribute,
    val modelVersion: ModelVersion
) {

    companion object {
        private const val HEADER_ATTRIBUTE_USE_CASE = "use_case"
        private const val HEADER_ATTRIBUTE_SYSTEM = "system"
        private const val HEADER_ATTRIBUTE_MODEL_VERSION = "model_version"

        /**
         * Matches by prefix, so the first entry starting with the key wins; it then drops the key
         * and one separator character, e.g. "use_case=search" gives "search".
         */
        private fun getAttribute(attributes: List<String>, key: String): String? {
            return attributes.find { it.startsWith(key) }?.let { it.substring(key.length + 1, it.length) }
        }

        fun of(metadata: String): Box<Personalisation> {
            val attributes = metadata.split("&")
            val useCase = getAttribute(attributes, HEADER_ATTRIBUTE_USE_CASE)
            val system = getAttribute(attributes, HEADER_ATTRIBUTE_SYSTEM)
            val modelVersion = getAttribute(attributes, HEADER_ATTRIBUTE_MODEL_VERSION)

            return try {
                val personalisation = Personalisation(
                    useCase = UseCase(checkNotNull(useCase)),
                    system = SystemAttribute(checkNotNull(system)),
                    modelVersion = ModelVersion(checkNotNull(modelVersion))
                )

                Box.Full(personalisation)
            } catch (t: Throwable) {
                t.printStackTrace()
                Box.Empty(ValidationException("Validation error with $metadata"))
            }
        }
    }
}
