/*
 * Unit tests that pin StrictPricingEngine's arithmetic and text: hour rounding, per-mode minimum
 * hours, rounding totals up to whole dollars, the deposit above $500, the monthly plan
 * comparisons, and when a custom analysis replaces a listed problem's numbers. They also cover the
 * keyword-ordered offline estimate and which notes the shareable summary adds. Most expected
 * numbers follow from $85/hour on site and $65/hour remote.
 */
package com.example.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StrictPricingEngineTest {
    /**
     * Fixed input "typed" with its echoed summary; only the hour range and the recurring and
     * PC-build flags vary between tests, and the last argument is always false.
     */
    private fun custom(min: Double, max: Double, recurring: Boolean = false, pcBuild: Boolean = false) =
        CustomProblemAnalysis("typed", "You described: \"typed\"", min, max, recurring, pcBuild, false)

    /**
     * Defaults to a remote, non-recurring home quote for SOMETHING_ELSE with no analysis, so each
     * test names only what it changes.
     */
    private fun quote(
        category: ProblemCategory = ProblemCategory.SOMETHING_ELSE,
        customer: CustomerType = CustomerType.HOME,
        mode: ServiceMode = ServiceMode.REMOTE,
        recurring: Boolean = false,
        analysis: CustomProblemAnalysis? = null
    ) = StrictPricingEngine.calculateQuote(category, customer, mode, recurring, analysis)

    @Test
    fun hoursAreFormattedToTheNearestHalfHour() {
        // Hours round to the nearest half, with halves going up and no trailing ".0". For example,
        // 1.25 doubles to 2.5, rounds to 3 and shows 1.5, while 2.74 doubles to 5.48, rounds to 5
        // and shows 2.5.
        assertEquals("1", StrictPricingEngine.formatHours(1.0))
        assertEquals("1.5", StrictPricingEngine.formatHours(1.25))
        assertEquals("2.5", StrictPricingEngine.formatHours(2.74))
    }

    @Test
    fun serviceModeFloorsTheHoursAndTotalsRoundUp() {
        // On site both ends are raised to a 1-hour floor, so 0.25–0.75 collapses to a single hour
        // and the math line names the minimum: 1 × $85 = $85.
        val onSite = quote(mode = ServiceMode.ON_SITE, analysis = custom(0.25, 0.75))
        assertEquals(1.0, onSite.effectiveMinHours, 0.0)
        assertEquals(1.0, onSite.effectiveMaxHours, 0.0)
        assertEquals("1 hour", onSite.formattedHourRange)
        assertEquals("1 hour × $85/hour (1-hour minimum) = $85", onSite.formattedRateMath)

        // Remote floors the minimum at 0.5 hours: 0.5 × 65 = 32.5, rounded up to $33. The top
        // stays 0.75, priced as 48.75 → $49 but shown as "1" by half-hour display rounding.
        val remote = quote(mode = ServiceMode.REMOTE, analysis = custom(0.25, 0.75))
        assertEquals(0.5, remote.effectiveMinHours, 0.0)
        assertEquals("$33–$49", remote.formattedTotalRange)
        assertEquals("0.5–1 hours × $65/hour = $33–$49", remote.formattedRateMath)
    }

    @Test
    fun depositStartsAboveFiveHundredAndRoundsUp() {
        // The deposit needs a total strictly above $500. Here 7.69 × 65 = 499.85 rounds up to
        // exactly 500, which does not trigger it.
        val atThreshold = quote(analysis = custom(1.0, 7.69))
        assertEquals(500, atThreshold.maxTotalDollars)
        assertFalse(atThreshold.triggersOver500Deposit)

        // 2.5 × 65 = 162.5 → 163 and 7.7 × 65 = 500.5 → 501. The deposit is half of each, also
        // rounded up: 81.5 → 82 and 250.5 → 251.
        val over = quote(analysis = custom(2.5, 7.7))
        assertEquals(163, over.minTotalDollars)
        assertEquals(501, over.maxTotalDollars)
        assertTrue(over.triggersOver500Deposit)
        assertEquals(82, over.depositMinDollars)
        assertEquals(251, over.depositMaxDollars)
    }

    @Test
    fun homeAndBusinessGetTheirPlanMath() {
        // A listed home problem gets no plan comparison unless the recurring flag is set.
        assertNull(quote(ProblemCategory.SLOW_COMPUTER).monthlyPlanComparison)

        // The home comparison uses the category's 1–2 hours on site: $85–$170 per visit, doubled
        // for two visits, set against the $49 flat plan, which costs less than one $85 hour. Home
        // has no second plan.
        val home = quote(ProblemCategory.SLOW_COMPUTER, mode = ServiceMode.ON_SITE, recurring = true).monthlyPlanComparison!!
        assertEquals("Home Monthly Plan", home.recommendedPlanName)
        assertEquals(49, home.recommendedPlanMonthlyCost)
        assertNull(home.alternatePlanName)
        assertEquals(
            listOf(
                "1 hourly visit (1–2 hrs × $85/hr): $85–$170",
                "2 hourly visits in a month: $170–$340/mo",
                "Home Monthly Plan flat rate: $49/mo (less than 1 hour of hourly support)"
            ),
            home.mathLines
        )

        // BUSINESS_IT_ONGOING yields a comparison even with recurring left false. Its 2–6 remote
        // hours give $130–$390 per job, then two and three jobs a month. Plan hours are cost ÷ 65
        // to one decimal: 199/65 ≈ 3.06 → 3.1 and 349/65 ≈ 5.37 → 5.4.
        val business = quote(ProblemCategory.BUSINESS_IT_ONGOING, CustomerType.BUSINESS).monthlyPlanComparison!!
        assertEquals("Small Business Monthly Plan", business.recommendedPlanName)
        assertEquals(199, business.recommendedPlanMonthlyCost)
        assertEquals(349, business.alternatePlanMonthlyCost)
        assertEquals(
            listOf(
                "1 hourly job (2–6 hrs × $65/hr): $130–$390",
                "2 hourly jobs/month: $260–$780/mo | 3 jobs/month: $390–$1170/mo",
                "Small Business Plan: $199/mo (equals ~3.1 hrs at $65/hr)",
                "Premium Plan (doctor-owned practices / heavier coverage): $349/mo (equals ~5.4 hrs at $65/hr)"
            ),
            business.mathLines
        )
    }

    @Test
    fun customAnalysisDrivesOnlySomethingElse() {
        // A maximum below the minimum (3.0 over 2.0) is raised to it, giving 3.0 at both ends. For
        // SOMETHING_ELSE, the analysis summary and both flags are adopted.
        val analysis = custom(3.0, 2.0, recurring = true, pcBuild = true)
        val somethingElse = quote(analysis = analysis)
        assertEquals(3.0, somethingElse.effectiveMaxHours, 0.0)
        assertEquals("You described: \"typed\"", somethingElse.plainScopeSummary)
        assertTrue(somethingElse.isRecurring)
        assertTrue(somethingElse.isPcBuildReferral)

        // A listed category ignores the analysis entirely: its own 1.5-hour maximum applies and
        // neither flag carries over.
        val listed = quote(ProblemCategory.PRINTER_PROBLEMS, analysis = analysis)
        assertEquals(1.5, listed.effectiveMaxHours, 0.0)
        assertFalse(listed.isRecurring)
        assertFalse(listed.isPcBuildReferral)
    }

    @Test
    fun offlineFallbackFollowsKeywordOrder() {
        // The text hits PC build, office, website and virus keywords, yet the PC build result (1–2
        // hours) wins, so that check comes before the others.
        val pcBuild = StrictPricingEngine.estimateOfflineFallback("Gaming PC build for the office website, virus too")
        assertEquals(1.0 to 2.0, pcBuild.minHours to pcBuild.maxHours)
        assertTrue(pcBuild.isPcBuild)
        assertTrue(pcBuild.isOfflineFallback)

        // "office network" is matched ahead of plain "network": 2.5–6 hours and recurring, against
        // 1–2.5 hours and not recurring.
        val officeNetwork = StrictPricingEngine.estimateOfflineFallback("Our office network drops")
        assertEquals(2.5 to 6.0, officeNetwork.minHours to officeNetwork.maxHours)
        assertTrue(officeNetwork.isRecurring)

        val network = StrictPricingEngine.estimateOfflineFallback("Home network drops")
        assertEquals(1.0 to 2.5, network.minHours to network.maxHours)
        assertFalse(network.isRecurring)
    }

    @Test
    fun offlineFallbackEchoesAtMost160Characters() {
        // Input is trimmed first; 160 characters are echoed whole, followed by the
        // offline-estimate note.
        val exact = "a".repeat(160)
        assertEquals(
            "You described: \"$exact\" (Rough offline estimate based on your description).",
            StrictPricingEngine.estimateOfflineFallback("  $exact  ").plainSummary
        )
        // At 161 characters the echo is cut to 157 plus "...", 160 in all, while userInputText
        // keeps the full text.
        val long = StrictPricingEngine.estimateOfflineFallback("b".repeat(161))
        assertEquals("b".repeat(161), long.userInputText)
        assertTrue(long.plainSummary.startsWith("You described: \"" + "b".repeat(157) + "...\""))
    }

    @Test
    fun shareableSummaryAddsNotesByQuote() {
        // A remote, non-recurring slow-computer quote gets none of the optional notes. The listed
        // problem's scope line appears, and the website line comes last.
        val remote = StrictPricingEngine.formatShareableSummary(quote(ProblemCategory.SLOW_COMPUTER))
        assertTrue(remote.contains("Scope: Startup optimization"))
        assertFalse(remote.contains("Cancellation Policy"))
        assertFalse(remote.contains("50% Deposit Note"))
        assertFalse(remote.contains("PC Build Note"))
        assertFalse(remote.contains("Monthly Plan Comparison"))
        assertTrue(remote.endsWith("Website: https://support-site.example/"))

        // On-site mode alone is enough to add the cancellation policy.
        val onSite = StrictPricingEngine.formatShareableSummary(quote(ProblemCategory.SLOW_COMPUTER, mode = ServiceMode.ON_SITE))
        assertTrue(onSite.contains("Cancellation Policy: "))

        // WordPress work at 3–10 hours remote totals $195–$650, which is over $500. So even a
        // remote quote gets the deposit (97.5 → 98, and 325) and the cancellation policy with it.
        val depositRemote = StrictPricingEngine.formatShareableSummary(quote(ProblemCategory.WORDPRESS_SITE_WORK))
        assertTrue(depositRemote.contains("(Estimated 50% deposit: $98–$325)"))
        assertTrue(depositRemote.contains("Cancellation Policy: "))

        val pcBuild = StrictPricingEngine.formatShareableSummary(quote(ProblemCategory.PC_BUILD_INQUIRY))
        assertTrue(pcBuild.contains("PC Build Note: "))

        // The comparison heading carries the plan name and monthly cost, and each math line
        // follows as a "•" bullet.
        val plan = StrictPricingEngine.formatShareableSummary(quote(ProblemCategory.SLOW_COMPUTER, recurring = true))
        assertTrue(plan.contains("Monthly Plan Comparison (Home Monthly Plan — $49/mo):\n• 1 hourly visit"))

        // A custom analysis replaces the Scope line with an Issue Summary built from its summary
        // text.
        val custom = StrictPricingEngine.formatShareableSummary(quote(analysis = custom(1.0, 2.0)))
        assertTrue(custom.contains("Issue Summary: You described: \"typed\""))
        assertFalse(custom.contains("Scope: "))
    }
}
