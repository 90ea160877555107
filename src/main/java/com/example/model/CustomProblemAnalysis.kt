package com.example.model

/**
 * Model representing the analysis result for a custom problem description.
 */
data class CustomProblemAnalysis(
    val userInputText: String,
    val plainSummary: String,
    val minHours: Double,
    val maxHours: Double,
    val isRecurring: Boolean,
    val isPcBuild: Boolean,
    val isOfflineFallback: Boolean
)
