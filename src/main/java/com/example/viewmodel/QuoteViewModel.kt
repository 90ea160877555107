package com.example.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.model.CustomProblemAnalysis
import com.example.model.CustomerType
import com.example.model.ProblemCategory
import com.example.model.ServiceMode
import com.example.model.StrictPricingEngine
import com.google.firebase.Firebase
import com.google.firebase.ai.ai
import com.google.firebase.ai.type.Schema
import com.google.firebase.ai.type.content
import com.google.firebase.ai.type.generationConfig
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

private const val TAG = "QuoteViewModel"

class QuoteViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(QuoteUiState())
    val uiState: StateFlow<QuoteUiState> = _uiState.asStateFlow()

    // Structured output schema for the model: summary, minHours, maxHours, isRecurring, isPcBuild.
    private val customEstimateSchema = Schema.obj(
        properties = mapOf(
            "summary" to Schema.str("A concise, crystal-clear plain-English summary of what the customer typed (1-2 sentences, zero slang, never include dollar signs or prices)."),
            "minHours" to Schema.numDouble("Realistic minimum hours needed for an IT support technician (between 0.5 and 12.0)."),
            "maxHours" to Schema.numDouble("Realistic maximum hours needed for an IT support technician (between 1.0 and 20.0, must be >= minHours)."),
            "isRecurring" to Schema.boolean("True if the issue sounds ongoing, repeated, or involves regular business/medical practice IT maintenance."),
            "isPcBuild" to Schema.boolean("True if the customer is asking about buying parts for or assembling a custom PC build.")
        )
    )

    // Firebase AI model returning JSON that follows customEstimateSchema
    private val generativeModel by lazy {
        Firebase.ai.generativeModel(
            modelName = "gemini-3.8-flash",
            generationConfig = generationConfig {
                // The JSON MIME type plus the schema lets the reply be parsed directly with
                // JSONObject.
                responseMimeType = "application/json"
                responseSchema = customEstimateSchema
                temperature = 0.2f
            },
            systemInstruction = content {
                text("You are an IT support triage assistant for Brightline Helpdesk in Riverton. " +
                     "Summarize the customer's technical issue clearly in plain English with zero slang. NEVER mention dollar amounts, prices, discounts, or military/veteran backgrounds. " +
                     "Only output the JSON object with summary, minHours, maxHours, isRecurring, and isPcBuild.")
            }
        )
    }

    fun selectProblem(category: ProblemCategory) {
        // update may rerun this lambda if another update lands first, so it must only compute the
        // new state.
        _uiState.update { state ->
            // If they pick business support, default customer type to BUSINESS
            val updatedCustomerType = if (category == ProblemCategory.BUSINESS_IT_ONGOING) {
                CustomerType.BUSINESS
            } else {
                // Keep existing selection
                state.customerType
            }
            
            // Business ongoing support forces recurring on. Other categories keep the current
            // flag.
            val updatedRecurring = if (category == ProblemCategory.BUSINESS_IT_ONGOING) true else state.isRecurring
            
            // Run pricing engine in-memory
            val estimate = StrictPricingEngine.calculateQuote(
                problemCategory = category,
                customerType = updatedCustomerType,
                serviceMode = state.serviceMode,
                isRecurringToggleOn = updatedRecurring,
                customAnalysis = state.customAnalysis
            )
            
            // Only picking a problem clears customInputValidationError. The other selectors leave it as is.
            state.copy(
                selectedProblem = category,
                customerType = updatedCustomerType,
                isRecurring = updatedRecurring,
                customInputValidationError = null,
                currentQuote = estimate
            )
        }
    }

    /**
     * Every selector recomputes the estimate in the same update, so currentQuote always
     * matches the current inputs.
     */
    fun selectCustomerType(customerType: CustomerType) {
        _uiState.update { state ->
            val estimate = StrictPricingEngine.calculateQuote(
                problemCategory = state.selectedProblem,
                customerType = customerType,
                serviceMode = state.serviceMode,
                isRecurringToggleOn = state.isRecurring,
                customAnalysis = state.customAnalysis
            )
            state.copy(
                customerType = customerType,
                currentQuote = estimate
            )
        }
    }

    fun selectServiceMode(serviceMode: ServiceMode) {
        _uiState.update { state ->
            val estimate = StrictPricingEngine.calculateQuote(
                problemCategory = state.selectedProblem,
                customerType = state.customerType,
                serviceMode = serviceMode,
                isRecurringToggleOn = state.isRecurring,
                customAnalysis = state.customAnalysis
            )
            state.copy(
                serviceMode = serviceMode,
                currentQuote = estimate
            )
        }
    }

    fun toggleRecurring(isRecurring: Boolean) {
        _uiState.update { state ->
            val estimate = StrictPricingEngine.calculateQuote(
                problemCategory = state.selectedProblem,
                customerType = state.customerType,
                serviceMode = state.serviceMode,
                isRecurringToggleOn = isRecurring,
                customAnalysis = state.customAnalysis
            )
            state.copy(
                isRecurring = isRecurring,
                currentQuote = estimate
            )
        }
    }

    /**
     * Editing the text leaves customAnalysis and the estimate tied to the last analysed input
     * until analyzeCustomProblem runs again.
     */
    fun updateCustomProblemInput(input: String) {
        _uiState.update { state ->
            state.copy(
                customProblemInput = input,
                customInputValidationError = null
            )
        }
    }

    /**
     * Sends the custom free-text issue description to the generative model.
     * The model outputs a plain-English summary, min and max hours and recurring/PC build flags; no dollar amounts.
     */
    fun analyzeCustomProblem() {
        // The input is captured before launching, so edits made while the request runs do not
        // change what is analysed.
        val inputText = _uiState.value.customProblemInput.trim()
        if (inputText.isBlank()) {
            _uiState.update { it.copy(customInputValidationError = "Please describe your problem in a few words first.") }
            return
        }

        viewModelScope.launch {
            // SOMETHING_ELSE is selected before the call, so the UI switches to the custom path
            // while it waits.
            _uiState.update { it.copy(isAnalyzingCustomProblem = true, selectedProblem = ProblemCategory.SOMETHING_ELSE, customInputValidationError = null) }
            
            // Every failure except non-timeout cancellation produces a fallback analysis. The
            // state update below therefore always runs and clears isAnalyzingCustomProblem.
            val analysis = try {
                // 1. Live model call, bounded by an 18 second timeout.
                val responseText = withTimeout(18_000L) {
                    generativeModel.generateContent(
                        "Customer problem description: \"$inputText\""
                    ).text
                }

                // The response text is null when the reply has no text part. A blank reply is
                // treated the same way and goes to the fallback.
                if (responseText.isNullOrBlank()) {
                    throw IllegalStateException("Empty AI response")
                }

                // Non-JSON text throws JSONException, which the Exception catch turns into the
                // offline fallback. Missing fields take the opt defaults of 1.0 and 2.5 hours and
                // false.
                val json = JSONObject(responseText)
                val summary = json.optString("summary", "").trim()
                var minHours = json.optDouble("minHours", 1.0)
                var maxHours = json.optDouble("maxHours", 2.5)
                val recurring = json.optBoolean("isRecurring", false)
                val pcBuild = json.optBoolean("isPcBuild", false)

                // Ensure validation bounds
                minHours = max(0.5, min(16.0, minHours))
                // Clamps minHours to 0.5..16 and maxHours to minHours..24, so the range is never
                // inverted. For example, min 0.2 and max 30 become 0.5 and 24, and min 3 with max
                // 2 becomes 3 and 3. These limits are looser than the ones the schema asks the
                // model for.
                maxHours = max(minHours, min(24.0, maxHours))

                CustomProblemAnalysis(
                    inputText,
                    summary.ifBlank { "You described: \"$inputText\"" },
                    minHours,
                    maxHours,
                    recurring,
                    pcBuild,
                    false
                )
            } catch (e: CancellationException) {
                // withTimeout signals expiry with TimeoutCancellationException, a
                // CancellationException. Only that case falls back. Any other cancellation, such
                // as viewModelScope ending, is rethrown so the coroutine stops. This catch must
                // stay ahead of the Exception catch, which would otherwise swallow it.
                if (e !is TimeoutCancellationException) {
                    throw e
                }
                Log.w(TAG, "AI estimate timed out after 18s; using deterministic offline fallback", e)
                StrictPricingEngine.estimateOfflineFallback(inputText)
            } catch (e: Exception) {
                // 2. If the model call fails, fall back to the deterministic local analyzer.
                Log.w(TAG, "AI estimate unavailable; using deterministic offline fallback", e)
                StrictPricingEngine.estimateOfflineFallback(inputText)
            }

            // Run local tiered calculations immediately using the analysis time bands
            _uiState.update { state ->
                // Recurring if either the user or the analysis of a still selected custom problem
                // marked it so
                val updatedRecurring = state.isRecurring ||
                    (state.selectedProblem == ProblemCategory.SOMETHING_ELSE && analysis.isRecurring)
                // This reads the state as it is when the analysis finishes, so problem, customer
                // type or mode changes made during the wait are kept. The analysis can only turn
                // recurring on, never off.
                val estimate = StrictPricingEngine.calculateQuote(
                    problemCategory = state.selectedProblem,
                    customerType = state.customerType,
                    serviceMode = state.serviceMode,
                    isRecurringToggleOn = updatedRecurring,
                    customAnalysis = analysis
                )
                state.copy(
                    isRecurring = updatedRecurring,
                    customAnalysis = analysis,
                    isAnalyzingCustomProblem = false,
                    currentQuote = estimate
                )
            }
        }
    }
}
