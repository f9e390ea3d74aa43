/*
 * Converts the NewSessionMutation response between JSON and its Kotlin models. Data passes the
 * generateSession object to GenerateSession, which reads __typename and the failures array.
 * GenerateSession then rewinds and reads the same object again through
 * SessionPayloadImpl_ResponseAdapter to fill sessionPayload. Each element of failures goes to
 * Failure, which reads a SetSessionFailureType and a message. GenerateSession is wrapped in
 * obj(true) so that its object is buffered for the rewind, while Failure does not rewind and uses
 * plain obj().
 */
package com.alrato.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.NewSessionMutation
import com.alrato.sdk.graphql.fragment.SessionPayloadImpl_ResponseAdapter
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.alrato.sdk.graphql.type.adapter.SetSessionFailureType_ResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NewSessionMutation_ResponseAdapter {
    object Data : Adapter<NewSessionMutation.Data> {
        val RESPONSE_NAMES = listOf("generateSession")

        /**
         * A generateSession that is absent or JSON null leaves Data.generateSession as null rather
         * than throwing, because the adapter is wrapped in nullable().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewSessionMutation.Data {
            var generateSession: NewSessionMutation.GenerateSession? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the generateSession object, which GenerateSession.fromJson
                // needs for its reader.rewind() call.
                0 -> generateSession = GenerateSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return NewSessionMutation.Data(
              generateSession = generateSession
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewSessionMutation.Data) {
            writer.name("generateSession")
            GenerateSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.generateSession)
        }
    }

    object GenerateSession : Adapter<NewSessionMutation.GenerateSession> {
        val RESPONSE_NAMES = listOf("__typename", "failures")

        /**
         * Keys may arrive in any order. selectName returns 0 for "__typename" and 1 for
         * "failures", so {"failures":[],"__typename":"T"} sets failures first. A key given twice
         * keeps its last value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewSessionMutation.GenerateSession {
            var __typename: String? = null
            var failures: List<NewSessionMutation.Failure?>? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> failures = Failure.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val sessionPayload = SessionPayloadImpl_ResponseAdapter.SessionPayload.fromJson(reader, customScalarAdapters)
            // Only __typename is forced with !!, so a missing typename throws. A missing failures
            // key leaves failures as null, and sessionPayload is whatever the fragment adapter
            // produced.
            return NewSessionMutation.GenerateSession(
              __typename = __typename!!,
              failures = failures,
              sessionPayload = sessionPayload
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewSessionMutation.GenerateSession) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("failures")
            Failure.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.failures)
            // The fragment's fields are appended after __typename and failures, inside the object
            // that obj(true) opened in Data.toJson.
            SessionPayloadImpl_ResponseAdapter.SessionPayload.toJson(writer, customScalarAdapters, value.sessionPayload)
        }
    }

    object Failure : Adapter<NewSessionMutation.Failure> {
        val RESPONSE_NAMES = listOf("type", "message")

        /**
         * Each failure object needs both keys. If either is missing, the matching !! below throws
         * a NullPointerException. The enum value is decoded by
         * SetSessionFailureType_ResponseAdapter rather than read as a raw string.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewSessionMutation.Failure {
            var type: SetSessionFailureType? = null
            var message: String? = null

            while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = SetSessionFailureType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
              }
            }

            return NewSessionMutation.Failure(
              type = type!!,
              message = message!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewSessionMutation.Failure) {
            writer.name("type")
            SetSessionFailureType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
