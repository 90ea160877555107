// Stand-in for Firebase AI's request and response types (com.google.firebase.ai.type), which no
// reachable registry serves: plain holders for what the app builds and reads.
package com.google.firebase.ai.type

class Schema private constructor(
    val type: String,
    val description: String? = null,
    val properties: Map<String, Schema>? = null
) {
    companion object {
        fun obj(properties: Map<String, Schema>): Schema = Schema("OBJECT", properties = properties)
        fun str(description: String? = null): Schema = Schema("STRING", description)
        fun numDouble(description: String? = null): Schema = Schema("NUMBER", description)
        fun boolean(description: String? = null): Schema = Schema("BOOLEAN", description)
    }
}

class GenerationConfig(
    val responseMimeType: String?,
    val responseSchema: Schema?,
    val temperature: Float?
) {
    class Builder {
        var responseMimeType: String? = null
        var responseSchema: Schema? = null
        var temperature: Float? = null
        fun build() = GenerationConfig(responseMimeType, responseSchema, temperature)
    }
}

fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig =
    GenerationConfig.Builder().apply(init).build()

class Content(val parts: List<String>) {
    class Builder {
        private val parts = mutableListOf<String>()
        fun text(text: String) {
            parts += text
        }
        fun build() = Content(parts.toList())
    }
}

fun content(init: Content.Builder.() -> Unit): Content = Content.Builder().apply(init).build()

/**
 * Holds only the reply text, unlike Firebase AI's response, which holds candidates and derives its
 * text from them.
 */
class GenerateContentResponse(val text: String?)
