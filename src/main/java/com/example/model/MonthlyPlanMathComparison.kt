package com.example.model

/**
 * Represents a cost comparison between plan structures per month.
 */
data class MonthlyPlanMathComparison(
    val recommendedPlanName: String,
    val recommendedPlanMonthlyCost: Int,
    val alternatePlanName: String?,
    val alternatePlanMonthlyCost: Int?,
    val singleVisitCostRange: String,
    val twoVisitsPerMonthCostRange: String,
    // Detailed math breakdown (list of clear points)
    val mathLines: List<String>
)
