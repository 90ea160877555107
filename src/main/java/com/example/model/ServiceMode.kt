/*
 * Defines the two service modes, each with its own hourly rate.
 */
package com.example.model

enum class ServiceMode(val label: String, val hourlyRate: Int, val rateSubtitle: String) {
    /**
     * ${'$'} emits a literal dollar sign, so the subtitle reads "$65/hour".
     */
    REMOTE("Remote", StrictPricingConstants.REMOTE_HOURLY_RATE, "${'$'}${StrictPricingConstants.REMOTE_HOURLY_RATE}/hour • No minimum"),
    ON_SITE("On-site visit", StrictPricingConstants.ONSITE_HOURLY_RATE, "${'$'}${StrictPricingConstants.ONSITE_HOURLY_RATE}/hour • 1-hour minimum")
}
