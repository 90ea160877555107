/*
 * Turns a problem category, customer type and service mode into a priced QuoteEstimate, and
 * renders a finished quote as shareable plain text. calculateQuote takes hour bounds from
 * OwnerReviewHourPlaceholders.TABLE, or from a CustomProblemAnalysis when the category is
 * SOMETHING_ELSE. It raises them to a per-mode minimum, prices them at the mode's hourly rate, and
 * derives deposit, recurring-plan and referral flags. estimateOfflineFallback builds a
 * CustomProblemAnalysis from keyword matches, and that result can be passed into calculateQuote.
 * buildMonthlyPlanMath runs only for quotes judged recurring, and formatShareableSummary only
 * reads fields of a finished quote; the object keeps no state, so calls need no order.
 */
package com.example.model

import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

object StrictPricingEngine {

    // Formats hours rounded to the nearest half hour (e.g. 1.0 -> "1", 1.5 -> "1.5")
    fun formatHours(hours: Double): String {
        // Doubling, rounding and halving snaps the value to 0.5 steps: 1.26 becomes 2.52, then 3,
        // then 1.5. roundToInt rounds halves up, so 1.25 becomes 1.5.
        val rounded = (hours * 2.0).roundToInt() / 2.0
        // A whole value prints without its decimal, so 2.0 becomes "2" rather than Double's "2.0".
        return if (rounded % 1.0 == 0.0) {
            rounded.toInt().toString()
        } else {
            rounded.toString()
        }
    }

    /**
     * A custom analysis replaces the placeholder values only when the category is SOMETHING_ELSE.
     * For any other category, the analysis is only stored in the returned quote.
     */
    fun calculateQuote(
        problemCategory: ProblemCategory,
        customerType: CustomerType,
        serviceMode: ServiceMode,
        isRecurringToggleOn: Boolean,
        customAnalysis: CustomProblemAnalysis?
    ): QuoteEstimate {
        // getValue throws NoSuchElementException for a category missing from the table. The lookup
        // runs even when a custom analysis will replace every value read from it.
        val placeholder = OwnerReviewHourPlaceholders.TABLE.getValue(problemCategory)

        // Modify base scope parameters based on custom analysis if "Something else" category is active
        val baseMinHours = if (problemCategory == ProblemCategory.SOMETHING_ELSE && customAnalysis != null) {
            customAnalysis.minHours
        } else {
            placeholder.minHours
        }

        val baseMaxHours = if (problemCategory == ProblemCategory.SOMETHING_ELSE && customAnalysis != null) {
            // Taking the max keeps the upper bound at or above the lower one when an analysis has
            // them swapped, so min 3 and max 2 give 3–3.
            max(customAnalysis.minHours, customAnalysis.maxHours)
        } else {
            placeholder.maxHours
        }

        // Rule: On-Site Trip Mode enforces a 1.0 hr absolute minimum billing block.
        val minHours = if (serviceMode == ServiceMode.ON_SITE) {
            max(StrictPricingConstants.ONSITE_MINIMUM_HOURS, baseMinHours)
        } else {
            // Every mode other than ON_SITE still bills at least half an hour, so a base of 0 or
            // below becomes 0.5.
            max(0.5, baseMinHours)
        }
        // This is clamped again because raising the minimum can pass the base maximum. A base of
        // 0.5–0.75 under a 1-hour floor becomes 1–1.
        val maxHours = max(minHours, baseMaxHours)

        val rate = serviceMode.hourlyRate
        // Each bound is priced on its own and rounded up to whole dollars, and hours are not
        // snapped to halves first. At a rate of 85, 1.3 hours is 110.5, which becomes 111.
        val minTotalDollars = ceil(minHours * rate).toInt()
        val maxTotalDollars = ceil(maxHours * rate).toInt()

        val formattedHours = when {
            // The singular "hour" is used only when the single value is exactly 1.0, so a single
            // 1.5 reads "1.5 hours".
            minHours == maxHours -> "${formatHours(minHours)} hour${if (minHours == 1.0) "" else "s"}"
            else -> "${formatHours(minHours)}–${formatHours(maxHours)} hours"
        }

        val formattedPrice = when {
            // The first $ is a literal dollar sign and the second starts the template, so 150
            // renders as "$150".
            minTotalDollars == maxTotalDollars -> "$$minTotalDollars"
            else -> "$$minTotalDollars–$$maxTotalDollars"
        }

        // The minimum note is added for every ON_SITE quote, even when the base hours were already
        // above the floor.
        val rateMathString = "$formattedHours × $$rate/hour${if (serviceMode == ServiceMode.ON_SITE) " (1-hour minimum)" else ""} = $formattedPrice"

        // 50% Deposit Rules
        val triggersDeposit = maxTotalDollars > StrictPricingConstants.DEPOSIT_THRESHOLD_DOLLARS
        // Both deposit values are rounded up from their totals and filled on every quote. Only
        // triggersDeposit, a strict greater-than test on the upper total, decides whether the
        // summary shows them.
        val minDepDollars = ceil(minTotalDollars * StrictPricingConstants.DEPOSIT_FRACTION).toInt()
        val maxDepDollars = ceil(maxTotalDollars * StrictPricingConstants.DEPOSIT_FRACTION).toInt()

        // Recurring Job Auto-Recommendation
        val shouldAutoSelectPlan = isRecurringToggleOn ||
                problemCategory == ProblemCategory.BUSINESS_IT_ONGOING ||
                (problemCategory == ProblemCategory.SOMETHING_ELSE && customAnalysis?.isRecurring == true)

        // The referral flag is set for PC_BUILD_INQUIRY, or for SOMETHING_ELSE when the analysis
        // says it is a PC build. A null analysis leaves it false.
        val requiresPcMaverickReferral = problemCategory == ProblemCategory.PC_BUILD_INQUIRY ||
                (problemCategory == ProblemCategory.SOMETHING_ELSE && customAnalysis?.isPcBuild == true)

        val finalScopeText = if (problemCategory == ProblemCategory.SOMETHING_ELSE && customAnalysis != null) {
            customAnalysis.plainSummary
        } else {
            placeholder.plainScopeNote
        }

        // Compose Monthly Plan Comparison Math Engine Breakdowns
        val planComparison = if (shouldAutoSelectPlan) {
            // The plan math receives the clamped hours and rounded totals, so its per-visit
            // figures match the quoted price. The comparison stays null when neither the toggle,
            // the category nor the analysis marks the job as recurring.
            buildMonthlyPlanMath(customerType, serviceMode, minHours, maxHours, minTotalDollars, maxTotalDollars)
        } else null

        // isRecurring stores the auto-select decision rather than the raw toggle. The disclaimer
        // text is fixed and does not depend on any input.
        return QuoteEstimate(
            problemCategory = problemCategory,
            customerType = customerType,
            serviceMode = serviceMode,
            isRecurring = shouldAutoSelectPlan,
            effectiveMinHours = minHours,
            effectiveMaxHours = maxHours,
            hourlyRate = rate,
            minTotalDollars = minTotalDollars,
            maxTotalDollars = maxTotalDollars,
            formattedHourRange = formattedHours,
            formattedRateMath = rateMathString,
            formattedTotalRange = formattedPrice,
            plainScopeSummary = finalScopeText,
            triggersOver500Deposit = triggersDeposit,
            depositMinDollars = minDepDollars,
            depositMaxDollars = maxDepDollars,
            isPcBuildReferral = requiresPcMaverickReferral,
            monthlyPlanComparison = planComparison,
            customAnalysis = customAnalysis,
            exactDisclaimer = "Preliminary estimate — final pricing confirmed by Alex."
        )
    }

    /**
     * Builds the comparison from the rounded per-visit totals instead of re-pricing hours. HOME
     * customers get one plan and two-visit math; every other customer type gets two plans, two-
     * and three-visit math, and break-even hours.
     */
    private fun buildMonthlyPlanMath(
        customerType: CustomerType,
        serviceMode: ServiceMode,
        minHours: Double,
        maxHours: Double,
        minTotal: Int,
        maxTotal: Int
    ): MonthlyPlanMathComparison {
        val hourlyRate = serviceMode.hourlyRate
        val singleVisitRangeStr = if (minTotal == maxTotal) "$$minTotal" else "$$minTotal–$$maxTotal"

        val hoursRangeString = if (minHours == maxHours) {
            "${formatHours(minHours)} hr"
        } else {
            "${formatHours(minHours)}–${formatHours(maxHours)} hrs"
        }

        // Any customer type other than HOME takes the business branch.
        if (customerType == CustomerType.HOME) {
            val homePlanFee = StrictPricingConstants.PLAN_HOME_MONTHLY
            // Doubling the rounded per-visit totals means $129–$258 per visit gives $258–$516/mo.
            val twoVisitsTotalCost = minTotal * 2
            val twoVisitsTotalMax = maxTotal * 2
            val breakdownRange = if (twoVisitsTotalCost == twoVisitsTotalMax) "$$twoVisitsTotalCost/mo" else "$$twoVisitsTotalCost–$$twoVisitsTotalMax/mo"

            // The two unnamed arguments fill the fifth and sixth constructor parameters by
            // position. Kotlin allows this only while the named arguments before them stay in
            // their own positions.
            return MonthlyPlanMathComparison(
                recommendedPlanName = "Home Monthly Plan",
                recommendedPlanMonthlyCost = homePlanFee,
                alternatePlanName = null,
                alternatePlanMonthlyCost = null,
                singleVisitRangeStr,
                breakdownRange,
                mathLines = listOf(
                    "1 hourly visit ($hoursRangeString × $$hourlyRate/hr): $singleVisitRangeStr",
                    "2 hourly visits in a month: $breakdownRange",
                    "Home Monthly Plan flat rate: $$homePlanFee/mo (less than 1 hour of hourly support)"
                )
            )
        } else {
            val smallBizFee = StrictPricingConstants.PLAN_SMALL_BUSINESS_MONTHLY
            val premiumFee = StrictPricingConstants.PLAN_PREMIUM_MONTHLY

            val twoVisitsTotalCost = minTotal * 2
            val twoVisitsTotalMax = maxTotal * 2
            val breakdownRange = if (twoVisitsTotalCost == twoVisitsTotalMax) "$$twoVisitsTotalCost/mo" else "$$twoVisitsTotalCost–$$twoVisitsTotalMax/mo"

            val threeVisitsTotalCost = minTotal * 3
            val threeVisitsTotalMax = maxTotal * 3
            val threeVisitsBreakdownRange = if (threeVisitsTotalCost == threeVisitsTotalMax) "$$threeVisitsTotalCost/mo" else "$$threeVisitsTotalCost–$$threeVisitsTotalMax/mo"

            // Break-even hours are the plan fee divided by the rate, shown to one decimal, so a
            // fee of 400 at 85/hr gives "4.7". Locale.US keeps a dot separator whatever the device
            // locale.
            val smallBizBreakeven = String.format(Locale.US, "%.1f", smallBizFee.toDouble() / hourlyRate)
            val premiumBreakeven = String.format(Locale.US, "%.1f", premiumFee.toDouble() / hourlyRate)

            return MonthlyPlanMathComparison(
                recommendedPlanName = "Small Business Monthly Plan",
                recommendedPlanMonthlyCost = smallBizFee,
                alternatePlanName = "Premium Monthly Plan (Doctor-Owned Practices / Multi-System)",
                alternatePlanMonthlyCost = premiumFee,
                singleVisitRangeStr,
                breakdownRange,
                mathLines = listOf(
                    "1 hourly job ($hoursRangeString × $$hourlyRate/hr): $singleVisitRangeStr",
                    "2 hourly jobs/month: $breakdownRange | 3 jobs/month: $threeVisitsBreakdownRange",
                    "Small Business Plan: $$smallBizFee/mo (equals ~$smallBizBreakeven hrs at $$hourlyRate/hr)",
                    "Premium Plan (doctor-owned practices / heavier coverage): $$premiumFee/mo (equals ~$premiumBreakeven hrs at $$hourlyRate/hr)"
                )
            )
        }
    }

    // Offline keyword-based fallback estimator for custom problem descriptions
    fun estimateOfflineFallback(rawDescription: String): CustomProblemAnalysis {
        val cleanDesc = rawDescription.trim()
        // The trimmed text is what gets stored and echoed. Only this lowercase copy is searched,
        // so matching ignores case.
        val lowerDesc = cleanDesc.lowercase()

        // Heuristic keyword categorization
        val isPcBuildResult = lowerDesc.contains("pc build") ||
                lowerDesc.contains("build a pc") ||
                lowerDesc.contains("custom pc") ||
                lowerDesc.contains("gaming pc") ||
                lowerDesc.contains("graphics card") ||
                lowerDesc.contains("motherboard")

        // Matches are plain substrings, so "practice" also hits "practices". Any recurring hit
        // here makes calculateQuote recommend a plan for a SOMETHING_ELSE quote.
        val isRecurringResult = lowerDesc.contains("every day") ||
                lowerDesc.contains("every week") ||
                lowerDesc.contains("ongoing") ||
                lowerDesc.contains("monthly") ||
                lowerDesc.contains("keeps happening") ||
                lowerDesc.contains("repeatedly") ||
                lowerDesc.contains("practice") ||
                lowerDesc.contains("clinic") ||
                lowerDesc.contains("office network")

        val calculatedMin: Double
        val calculatedMax: Double

        // Branches are tried in order and the first match wins. A PC build that mentions "network"
        // still gets 1–2 hours, and "office network" lands in the office range before the wifi
        // one.
        when {
            isPcBuildResult -> {
                calculatedMin = 1.0
                calculatedMax = 2.0
            }
            lowerDesc.contains("wordpress") || lowerDesc.contains("website") || lowerDesc.contains("migrate site") -> {
                calculatedMin = 3.0
                calculatedMax = 8.0
            }
            lowerDesc.contains("server") || lowerDesc.contains("clinic") || lowerDesc.contains("multiple computers") || lowerDesc.contains("office") -> {
                calculatedMin = 2.5
                calculatedMax = 6.0
            }
            lowerDesc.contains("virus") || lowerDesc.contains("malware") || lowerDesc.contains("hacked") || lowerDesc.contains("scam") || lowerDesc.contains("ransomware") -> {
                calculatedMin = 1.5
                calculatedMax = 3.0
            }
            lowerDesc.contains("wifi") || lowerDesc.contains("wi-fi") || lowerDesc.contains("network") || lowerDesc.contains("router") || lowerDesc.contains("internet") -> {
                calculatedMin = 1.0
                calculatedMax = 2.5
            }
            lowerDesc.contains("printer") || lowerDesc.contains("scanner") -> {
                calculatedMin = 1.0
                calculatedMax = 1.5
            }
            else -> {
                // Baseline generic mid-range template
                calculatedMin = 1.0
                calculatedMax = 2.5
            }
        }

        // Plain-English scope reflection echoing the description (truncated to 160 characters)
        val headingEcho = if (cleanDesc.length > 160) cleanDesc.take(157) + "..." else cleanDesc
        // Text over 160 characters keeps 157 of them plus "...", so the echo is exactly 160 long;
        // shorter text passes unchanged.
        val plainLanguage = "You described: \"$headingEcho\" (Rough offline estimate based on your description)."

        // Every branch sets the minimum at or below the maximum, and the result is always marked
        // as an offline fallback.
        return CustomProblemAnalysis(
            userInputText = cleanDesc,
            plainSummary = plainLanguage,
            minHours = calculatedMin,
            maxHours = calculatedMax,
            isRecurring = isRecurringResult,
            isPcBuild = isPcBuildResult,
            isOfflineFallback = true
        )
    }

    /**
     * Builds the text only from stored quote fields, computing nothing new except the deposit
     * range string. Sections appear in a fixed order, and the last line has no trailing newline.
     */
    fun formatShareableSummary(quote: QuoteEstimate): String {
        return buildString {
            appendLine("SPEAKEASY SUPPORT — PRELIMINARY QUOTE")
            appendLine("=====================================")
            appendLine("Problem: ${quote.problemCategory.displayTitle}")
            // For custom issues this prints the analysis summary. That matches plainScopeSummary
            // when calculateQuote built the quote from the same analysis.
            if (quote.problemCategory == ProblemCategory.SOMETHING_ELSE && quote.customAnalysis != null) {
                appendLine("Issue Summary: ${quote.customAnalysis.plainSummary}")
            } else {
                appendLine("Scope: ${quote.plainScopeSummary}")
            }
            appendLine("Customer Type: ${quote.customerType.label}")
            appendLine("Service Type: ${quote.serviceMode.label} ($${quote.hourlyRate}/hour)")
            appendLine("Estimated Time: ${quote.formattedHourRange}")
            appendLine("Preliminary Estimate: ${quote.formattedRateMath}")

            // The deposit line appears only when the quote is flagged, even though the deposit
            // values are always filled.
            if (quote.triggersOver500Deposit) {
                val depRange = if (quote.depositMinDollars == quote.depositMaxDollars) "$${quote.depositMinDollars}" else "$${quote.depositMinDollars}–$${quote.depositMaxDollars}"
                appendLine("50% Deposit Note: Jobs over $500: 50% deposit to start, balance due on completion. (Estimated 50% deposit: $depRange)")
            }

            // Either an on-site visit or a deposit-triggering job alone is enough to print the
            // cancellation policy.
            if (quote.serviceMode == ServiceMode.ON_SITE || quote.triggersOver500Deposit) {
                appendLine("Cancellation Policy: Cancellations with under 24 hours notice forfeit the trip fee from the deposit.")
            }

            if (quote.isPcBuildReferral) {
                appendLine("PC Build Note: Speakeasy Support does not stock hardware parts. For parts and custom system builds, we refer customers to Maverick Computers.")
            }

            val plan = quote.monthlyPlanComparison
            // This section appears only for recurring quotes, because calculateQuote leaves the
            // comparison null otherwise.
            if (plan != null) {
                appendLine()
                appendLine("Monthly Plan Comparison (${plan.recommendedPlanName} — $${plan.recommendedPlanMonthlyCost}/mo):")
                plan.mathLines.forEach { appendLine("• $it") }
            }

            // A blank line separates the fixed footer from the quote details above it.
            appendLine()
            appendLine("Preliminary estimate — final pricing confirmed by Alex.")
            appendLine("Contact Alex Carter: (555) 010-0199 | contact@mail.example")
            append("Website: https://support-site.example/")
        }
    }
}
