/*
 * Keeps rates, plan prices, contact details and policy wording as compile-time constants, so
 * labels and totals read the same figures.
 */
package com.example.model

object StrictPricingConstants {
    // Rates
    const val REMOTE_HOURLY_RATE = 65
    const val ONSITE_HOURLY_RATE = 85
    /**
     * Minimum billed hours for an on-site visit, matching the ON_SITE subtitle text.
     */
    const val ONSITE_MINIMUM_HOURS = 1.0

    // Monthly Plans
    const val PLAN_HOME_MONTHLY = 49
    const val PLAN_PREMIUM_MONTHLY = 349
    const val PLAN_SMALL_BUSINESS_MONTHLY = 199

    // Contact Info
    const val PHONE_DISPLAY = "(555) 010-0199"
    const val PHONE_RAW = "5550100199"
    const val EMAIL_ADDRESS = "contact@helpdesk.example"
    const val WEBSITE_URL = "https://helpdesk.example/"

    // Copywriting and Terms
    const val EXACT_DISCLAIMER = "Preliminary estimate — final pricing confirmed by Alex."
    const val CANCELLATION_POLICY = "Cancellations with under 24 hours notice forfeit the trip fee from the deposit."
    const val OVER_500_DEPOSIT_POLICY = "Jobs over \$500: 50% deposit to start, balance due on completion."
    /**
     * Only totals strictly above this trigger a deposit.
     */
    const val DEPOSIT_THRESHOLD_DOLLARS = 500
    /**
     * Half of an 800-dollar total is 400, as the policy text says.
     */
    const val DEPOSIT_FRACTION = 0.5
}
