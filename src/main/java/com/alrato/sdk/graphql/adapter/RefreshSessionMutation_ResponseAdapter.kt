package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.RefreshSessionMutation
import com.alrato.sdk.graphql.fragment.SessionPayloadImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.adapter.SetSessionFailureType_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the RefreshSessionMutation response between JSON and its models, following the same
 * path: Data, then GenerateSession, then each Failure. GenerateSession reads __typename and
 * failures, then rewinds the buffered object so SessionPayloadImpl_ResponseAdapter can read it
 * again for sessionPayload. Failure decodes a SetSessionFailureType plus a message string. Writing
 * mirrors reading, with the fragment's fields placed after the two named ones.
 */
object RefreshSessionMutation_ResponseAdapter {
    object Data : Adapter<RefreshSessionMutation.Data> {
        val RESPONSE_NAMES = listOf("generateSession")

        /**
         * A missing generateSession key or a JSON null both leave generateSession as null, because
         * of the nullable() wrapper. Neither case is an error.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshSessionMutation.Data {
            var generateSession: RefreshSessionMutation.GenerateSession? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // The buffering requested by obj(true) is what lets GenerateSession.fromJson
                // rewind and read the object a second time for the fragment.
                0 -> generateSession = GenerateSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return RefreshSessionMutation.Data(
              generateSession = generateSession
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshSessionMutation.Data) {
            writer.name("generateSession")
            GenerateSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.generateSession)
        }
    }

    object GenerateSession : Adapter<RefreshSessionMutation.GenerateSession> {
        val RESPONSE_NAMES = listOf("__typename", "failures")

        /**
         * Index 0 is "__typename" and index 1 is "failures". A result outside these ends the loop.
         * If a key appears twice, the later value overwrites the earlier one.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshSessionMutation.GenerateSession {
            var __typename: String? = null
            var failures: List<RefreshSessionMutation.Failure?>? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The list and its elements are each nullable. For example, [{...}, null] yields a
                // list of size 2 whose second element is null, and a JSON null yields a null list.
                1 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val sessionPayload = SessionPayloadImpl_ResponseAdapter.SessionPayload.fromJson(reader, customScalarAdapters)
            // A missing __typename makes the !! throw. failures, by contrast, may legitimately be
            // null here.
            return RefreshSessionMutation.GenerateSession(
              __typename = __typename!!,
              failures = failures,
              sessionPayload = sessionPayload
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshSessionMutation.GenerateSession) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("failures")
            Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
            // No beginObject is called here, so the fragment's fields land in the object opened by
            // the obj(true) wrapper in Data.toJson.
            SessionPayloadImpl_ResponseAdapter.SessionPayload.toJson(writer, customScalarAdapters, value.sessionPayload)
        }
    }

    object Failure : Adapter<RefreshSessionMutation.Failure> {
        val RESPONSE_NAMES = listOf("type", "message")

        /**
         * Both type and message are required: the !! checks below throw if either key never
         * appeared. Field order in the JSON does not matter, since each key is matched by its
         * index.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshSessionMutation.Failure {
            var type: SetSessionFailureType? = null
            var message: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = SetSessionFailureType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return RefreshSessionMutation.Failure(
              type = type!!,
              message = message!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshSessionMutation.Failure) {
            writer.name("type")
            SetSessionFailureType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
