/*
 * Robolectric Compose tests that drive the quote screen inside MainActivity by test tags and
 * visible text. Choosing a problem, customer type, service mode or the recurring toggle must
 * refresh the ledger and totals. The custom problem path must validate input and fall back to an
 * offline estimate. The share, call and website buttons must start the right intents or copy the
 * same summary text the pricing engine builds.
 */
package com.example.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.model.CustomerType
import com.example.model.ProblemCategory
import com.example.model.ServiceMode
import com.example.model.StrictPricingEngine
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuoteScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls the node into view before clicking, since lower controls may sit off screen. It then
     * waits for recomposition so the next assertion sees the new state.
     */
    private fun tap(tag: String) {
        rule.onNodeWithTag(tag).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun tapLabel(label: String) {
        rule.onNodeWithText(label).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun total() = rule.onNodeWithTag("preliminary_total_amount")

    /**
     * Limits matches to text inside the ledger card, so the same words elsewhere on screen cannot
     * satisfy the check.
     */
    private fun inLedger(text: String, substring: Boolean = true) =
        rule.onNode(hasText(text, substring) and hasAnyAncestor(hasTestTag("quote_ledger_card"))).assertExists()

    /**
     * The quote shown at launch is a home, on-site, non-recurring slow-computer job, and the share
     * buttons must send exactly this text.
     */
    private fun defaultSummary() = StrictPricingEngine.formatShareableSummary(
        StrictPricingEngine.calculateQuote(ProblemCategory.SLOW_COMPUTER, CustomerType.HOME, ServiceMode.ON_SITE, false, null)
    )

    /**
     * Null when the clipboard holds nothing.
     */
    private fun clipboardText() =
        (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun launchShowsMastheadAndDefaultQuote() {
        rule.onNodeWithText("Speakeasy Support").assertExists()
        rule.onNodeWithContentDescription("Speakeasy Support Crest").assertExists()
        rule.onNodeWithText("West Fort Worth").assertExists()
        // The default is 1–2 hours × $85 on site.
        total().assertTextEquals("$85–$170")
    }

    @Test
    fun listedProblemFillsTheLedger() {
        rule.onNodeWithText("Typical window: 3–10h est.").assertExists()
        // WordPress work of 3–10 hours on site gives 3 × 85 = 255 and 10 × 85 = 850, which is over
        // $500. So the deposit box shows half of each: 127.5 rounded up to 128, and 425.
        tap("problem_btn_wordpress_site_work")

        total().assertTextEquals("$255–$850")
        inLedger("WordPress site creation, host migration")
        rule.onNode(hasText("$128–$425", substring = true) and hasAnyAncestor(hasTestTag("over_500_deposit_box"))).assertExists()
        rule.onNodeWithText("Pricing policy").assertExists()
        rule.onNodeWithTag("mandatory_disclaimer_text").assertTextEquals("Preliminary estimate — final pricing confirmed by Alex.")

        // Picking the PC build inquiry swaps the ledger heading and adds the referral policy
        // section.
        tap("problem_btn_pc_build_inquiry")
        rule.onNodeWithText("PRELIMINARY CONSULTATION / SETUP LABOR ESTIMATE").assertExists()
        rule.onNodeWithText("PC Build Policy & Maverick Computers Referral").assertExists()
    }

    @Test
    fun customerTypeAndServiceModeRecomputeTheQuote() {
        // Remote uses $65/hour, so 1–2 hours gives $65–$130; switching back restores the on-site
        // total.
        tap("service_mode_remote")
        total().assertTextEquals("$65–$130")
        tap("service_mode_onsite")
        total().assertTextEquals("$85–$170")

        // Choosing ongoing business IT also puts Business in the ledger and turns the recurring
        // toggle on. The toggle is found as the toggleable node beneath the tagged row.
        tap("problem_btn_business_it_ongoing")
        inLedger("Business", substring = false)
        rule.onNode(isToggleable() and hasAnyAncestor(hasTestTag("recurring_issue_toggle"))).assertIsOn()
    }

    @Test
    fun recurringToggleAddsMonthlyPlanComparison() {
        tap("recurring_issue_toggle")
        rule.onNodeWithText("Home Monthly Plan").assertExists()
        rule.onNodeWithText("$49/mo").assertExists()

        // A business customer sees both the $199 plan and the $349 alternate.
        tap("customer_type_business")
        rule.onNodeWithText("Small Business Monthly Plan").assertExists()
        rule.onNodeWithText("$199/mo").assertExists()
        rule.onNodeWithText("$349/mo").assertExists()

        // Its 2–6 hours on site give $170–$510 per job, so two jobs cost $340–$1020 and three cost
        // $510–$1530 a month.
        tap("problem_btn_business_it_ongoing")
        rule.onNodeWithText("• 2 hourly jobs/month: $340–$1020/mo | 3 jobs/month: $510–$1530/mo").assertExists()
    }

    @Test
    fun customProblemIsEstimatedOffline() {
        tap("problem_btn_something_else")
        rule.onNodeWithText("e.g. My laptop shuts off whenever I unplug the charger").assertExists()
        // Empty input is refused with a message before any estimate is tried.
        tap("get_custom_estimate_button")
        rule.onNodeWithText("Please describe your problem in a few words first.").assertExists()

        rule.onNodeWithTag("custom_problem_input").performScrollTo().performTextInput("My printer keeps jamming")
        // No model reply is set, so the generative-model stub fails and the screen falls back to
        // the offline estimate. A printer job of 1–1.5 hours on site costs 85 to 127.5, which
        // rounds up to $128.
        tap("get_custom_estimate_button")

        rule.onNodeWithText("ROUGH OFFLINE ESTIMATE SUMMARY").assertExists()
        rule.onNodeWithText("Please describe your problem in a few words first.").assertDoesNotExist()
        inLedger("You described: \"My printer keeps jamming\"")
        total().assertTextEquals("$85–$128")
    }

    @Test
    fun textEmailAndCopyShareTheSummary() {
        val summary = defaultSummary()
        // The shadow records every started intent, and nextStartedActivity takes them out in
        // order, one per button.
        val started = shadowOf(rule.activity)

        tapLabel("Text my quote")
        val sms = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto", sms.data?.scheme)
        // The SMS intent carries the summary in the sms_body extra.
        assertEquals(summary, sms.getStringExtra("sms_body"))

        tapLabel("Email my quote")
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val mailto = mail.data.toString()
        // Subject and body are encoded with Uri.encode, so the expected URI is built the same way.
        assertEquals(
            "mailto:contact@helpdesk.example?subject=" + Uri.encode("Sample Helpdesk Quote Inquiry — Slow computer") +
                "&body=" + Uri.encode(summary),
            mailto
        )

        tapLabel("Copy quote")
        assertEquals(summary, clipboardText())
        // Copying also shows a confirmation message.
        rule.onNodeWithText("Quote copied to the clipboard").assertExists()
    }

    @Test
    fun textFallsBackToClipboardWhenNoAppTakesIt() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity handles, so the text button must copy the summary instead.
        shadowOf(rule.activity.application).checkActivities(true)

        tapLabel("Text my quote")

        assertEquals(defaultSummary(), clipboardText())
    }

    @Test
    fun callAndWebsiteButtonsOpenDialerAndBrowser() {
        val started = shadowOf(rule.activity)
        rule.onNodeWithText("Call or Text: (555) 010-0199").assertExists()

        tapLabel("Call Alex")
        val dial = started.nextStartedActivity
        // The dial intent only opens the dialer with a number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:5550100000", dial.data.toString())

        tapLabel("Website")
        val web = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://helpdesk.example/", web.data.toString())
    }
}
