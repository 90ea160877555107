/*
 * Holds the immutable state of a quote form: the chosen problem, customer type, service mode and
 * recurring flag, the custom-problem text with its analysis and validation status, and the quote
 * priced from these choices.
 */
package com.example.viewmodel

import com.example.model.CustomProblemAnalysis
import com.example.model.CustomerType
import com.example.model.ProblemCategory
import com.example.model.QuoteEstimate
import com.example.model.ServiceMode
import com.example.model.StrictPricingEngine

/**
 * The default currentQuote is priced from literal arguments that repeat the field defaults, with
 * no custom analysis, so changing a default selection also means changing those arguments.
 */
data class QuoteUiState(
    val selectedProblem: ProblemCategory = ProblemCategory.SLOW_COMPUTER,
    val customerType: CustomerType = CustomerType.HOME,
    val serviceMode: ServiceMode = ServiceMode.ON_SITE,
    val isRecurring: Boolean = false,
    val customProblemInput: String = "",
    val isAnalyzingCustomProblem: Boolean = false,
    val customAnalysis: CustomProblemAnalysis? = null,
    val customInputValidationError: String? = null,
    
    // State containing calculated Strict Pricing outputs
    val currentQuote: QuoteEstimate = StrictPricingEngine.calculateQuote(
        problemCategory = ProblemCategory.SLOW_COMPUTER,
        customerType = CustomerType.HOME,
        serviceMode = ServiceMode.ON_SITE,
        isRecurringToggleOn = false,
        null
    )
)
