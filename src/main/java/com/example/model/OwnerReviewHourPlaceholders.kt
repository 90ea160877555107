/*
 * Holds a fixed table of preliminary hour ranges and scope notes, keyed by problem category. Each
 * entry pairs a minimum and maximum hour estimate with a flag for whether the work recurs by
 * default, plus a plain-language note on what the range covers. The map is built once, when the
 * object is first accessed, and is read-only through its Map type.
 */
package com.example.model

/**
 * Placeholder preliminary remote IT support hour defaults per problem category.
 */
object OwnerReviewHourPlaceholders {
    
    /**
     * Defaults for one category. In every table entry minHours is at most maxHours, and only the
     * ongoing business IT entry sets defaultRecurring to true.
     */
    data class CategoryDefaults(
        val minHours: Double,
        val maxHours: Double,
        val defaultRecurring: Boolean,
        val plainScopeNote: String
    )

    /**
     * There is one entry for each of the ten ProblemCategory values, so every category has
     * defaults, though get() still returns a nullable type. WORDPRESS_SITE_WORK spans 3.0 to 10.0
     * hours, the widest range, while PRINTER_PROBLEMS spans only 1.0 to 1.5.
     */
    val TABLE: Map<ProblemCategory, CategoryDefaults> = mapOf(
        ProblemCategory.SLOW_COMPUTER to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.0,
            defaultRecurring = false,
            plainScopeNote = "Startup optimization, disk health check, background process cleanup, and system tuning."
        ),
        ProblemCategory.VIRUS_MALWARE to CategoryDefaults(
            minHours = 1.5,
            maxHours = 3.0,
            defaultRecurring = false,
            plainScopeNote = "Deep malware/spyware removal, browser reset, security patching, and account safety check."
        ),
        ProblemCategory.WIFI_NETWORK to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.5,
            defaultRecurring = false,
            plainScopeNote = "Router/mesh diagnostics, dead-zone troubleshooting, DNS/channel tuning, and secure Wi-Fi setup."
        ),
        ProblemCategory.NEW_DEVICE_SETUP to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.5,
            defaultRecurring = false,
            plainScopeNote = "Unbox/configure new PC, Mac, tablet, or phone, user account setup, email, and file migration."
        ),
        ProblemCategory.PRINTER_PROBLEMS to CategoryDefaults(
            minHours = 1.0,
            maxHours = 1.5,
            defaultRecurring = false,
            plainScopeNote = "Driver reinstallation, wireless/network print queue repair, and scanner configuration."
        ),
        ProblemCategory.SMART_HOME_HELP to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.0,
            defaultRecurring = false,
            plainScopeNote = "Smart thermostats, cameras, doorbells, voice assistants, and Wi-Fi hub pairing."
        ),
        ProblemCategory.WORDPRESS_SITE_WORK to CategoryDefaults(
            minHours = 3.0,
            maxHours = 10.0,
            defaultRecurring = false,
            plainScopeNote = "WordPress site creation, host migration, theme/plugin customization, or SSL/speed fixes."
        ),
        ProblemCategory.BUSINESS_IT_ONGOING to CategoryDefaults(
            minHours = 2.0,
            maxHours = 6.0,
            defaultRecurring = true,
            plainScopeNote = "Ongoing workstation, network, printer, and software maintenance for small businesses and doctor-owned practices."
        ),
        ProblemCategory.PC_BUILD_INQUIRY to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.0,
            defaultRecurring = false,
            plainScopeNote = "Parts list consultation or post-purchase software setup. Hardware parts are not stocked; custom builds referred to Maverick Computers."
        ),
        ProblemCategory.SOMETHING_ELSE to CategoryDefaults(
            minHours = 1.0,
            maxHours = 2.5,
            defaultRecurring = false,
            plainScopeNote = "Custom IT issue — describe your problem in your own words below for a tailored preliminary hour range."
        )
    )
}
