/*
 * Holds one finished price estimate as immutable values: the choices behind it, the hour and
 * dollar ranges, ready-made display strings, deposit figures, and a nullable plan comparison and
 * custom analysis.
 */
package com.example.model

/**
 * exactDisclaimer defaults to the shared disclaimer constant, so callers pass it only to override
 * it; equality and copy() cover every field.
 */
data class QuoteEstimate(
    val problemCategory: ProblemCategory,
    val customerType: CustomerType,
    val serviceMode: ServiceMode,
    val isRecurring: Boolean,
    val effectiveMinHours: Double,
    val effectiveMaxHours: Double,
    val hourlyRate: Int,
    val minTotalDollars: Int,
    val maxTotalDollars: Int,
    val formattedHourRange: String,
    val formattedRateMath: String,
    val formattedTotalRange: String,
    val plainScopeSummary: String,
    val triggersOver500Deposit: Boolean,
    val depositMinDollars: Int,
    val depositMaxDollars: Int,
    val isPcBuildReferral: Boolean,
    val monthlyPlanComparison: MonthlyPlanMathComparison?,
    val customAnalysis: CustomProblemAnalysis?,
    val exactDisclaimer: String = StrictPricingConstants.EXACT_DISCLAIMER
)
