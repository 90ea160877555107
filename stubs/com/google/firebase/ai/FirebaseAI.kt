// Stand-in for Firebase AI, which no reachable registry serves. No generative model can be
// reached from here: generateContent fails as an unreachable service does, unless a test has
// handed the model a reply with GenerativeModel.replyForTest. Like a network call, it suspends
// its caller before it answers.
package com.google.firebase.ai

import com.google.firebase.Firebase
import com.google.firebase.ai.type.Content
import com.google.firebase.ai.type.GenerateContentResponse
import com.google.firebase.ai.type.GenerationConfig
import java.io.IOException
import kotlinx.coroutines.yield

val Firebase.ai: FirebaseAI
    get() = FirebaseAI

object FirebaseAI {
    /**
     * Drops generationConfig and systemInstruction, unlike Firebase AI, which applies both to
     * every request.
     */
    fun generativeModel(
        modelName: String,
        generationConfig: GenerationConfig? = null,
        systemInstruction: Content? = null
    ): GenerativeModel = GenerativeModel(modelName)
}

class GenerativeModel internal constructor(private val modelName: String) {
    suspend fun generateContent(prompt: String): GenerateContentResponse {
        yield()
        val reply = replyForTest ?: throw IOException("Firebase AI service is unreachable; $modelName not called")
        return GenerateContentResponse(reply)
    }

    companion object {
        /** The model's reply text, set only by a test; null means the service is unreachable. */
        @Volatile
        var replyForTest: String? = null
    }
}
