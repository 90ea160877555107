/*
 * Renders two cards: a ledger card that lays out one QuoteEstimate, and a contact card of buttons
 * for handing that quote off. QuoteLedgerCard reads everything from the quote it is given. It
 * builds a header, key-value rows drawn by LedgerKeyValueRow, and a boxed total. Up to three
 * callouts follow, switched by isPcBuildReferral, triggersOver500Deposit and
 * monthlyPlanComparison, and then fixed policy and disclaimer boxes. SpeakeasyContactCard keeps no
 * state and forwards each click to one of its five callbacks. Test tags on the cards, callouts and
 * buttons let UI tests find each piece.
 */
package com.example.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.R
import com.example.model.MonthlyPlanMathComparison
import com.example.model.QuoteEstimate
import com.example.ui.theme.*

// --- LEDGER CARD SUMMARIZING THE QUOTE ---
@Composable
fun QuoteLedgerCard(
    quote: QuoteEstimate,
    modifier: Modifier = Modifier
) {
    // Ledger card with a speakeasy-brass border
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = ledgerPaper,
        border = BorderStroke(2.dp, speakeasyBrass),
        modifier = modifier
            .fillMaxWidth()
            .testTag("quote_ledger_card")
    ) {
        // Inner column sets a uniform 16dp gap between the card's sections, so no section adds its
        // own outer spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Header Badge & Description
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Badge text comes from resources; the title and summary below come straight from
                // the quote, so any empty strings there show as blank lines rather than being
                // hidden.
                Text(
                    text = stringResource(R.string.ledger_header_badge),
                    color = ledgerInkSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoMonoFamily,
                    letterSpacing = 1.sp
                )
                // Headline is the category's displayTitle, in the display font that is used only
                // for card titles here.
                Text(
                    text = quote.problemCategory.displayTitle,
                    color = ledgerInk,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = playfairDisplayFamily
                )
                // Free-text scope summary; lineHeight 20sp keeps multi-line summaries readable at
                // 14sp.
                Text(
                    text = quote.plainScopeSummary,
                    color = ledgerInkSecondary,
                    fontSize = 14.sp,
                    fontFamily = plusJakartaSansFamily,
                    lineHeight = 20.sp
                )
            }

            // Thicker 1.5dp divider closes the header; the later divider above the policy boxes is
            // 1dp.
            HorizontalDivider(thickness = 1.5.dp, color = ledgerBorder)

            // Math Breakdown / Key values
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each row shows a fixed English label beside a value taken from the quote, laid
                // out by LedgerKeyValueRow.
                LedgerKeyValueRow(label = "Customer Type", value = quote.customerType.label)
                // Builds the value from the service mode label plus the rate, with an escaped
                // dollar sign: hourlyRate 85 gives a value ending in "($85/hour)".
                LedgerKeyValueRow(
                    label = "Service Format", 
                    value = "${quote.serviceMode.label} (\$${quote.hourlyRate}/hour)"
                )
                // formattedHourRange is shown exactly as the quote formats it; nothing here parses
                // or recomputes it.
                LedgerKeyValueRow(
                    label = "Estimated Time Window", 
                    value = quote.formattedHourRange
                )
                // The same formattedRateMath string appears again under the total, so a change to
                // its format shows in both places.
                LedgerKeyValueRow(
                    label = "Hourly Calculation", 
                    value = quote.formattedRateMath
                )
            }

            // Callout for the preliminary labor estimate
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = ledgerPaperCallout,
                border = BorderStroke(1.5.dp, ledgerInk),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("preliminary_total_box")
            ) {
                // Centered column so the total and its rate math sit under the label as one block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Label wording depends on isPcBuildReferral, the same flag that shows the
                    // referral callout below, so the total is named as consultation or setup labor
                    // whenever that callout is visible.
                    Text(
                        text = if (quote.isPcBuildReferral) "PRELIMINARY CONSULTATION / SETUP LABOR ESTIMATE" else "PRELIMINARY LABOR ESTIMATE",
                        color = ledgerInkSecondary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = robotoMonoFamily,
                        letterSpacing = 0.8.sp,
                        textAlign = TextAlign.Center
                    )
                    // formattedTotalRange is the largest text on the card at 34sp; its own test
                    // tag lets tests read the amount apart from the surrounding box.
                    Text(
                        text = quote.formattedTotalRange,
                        color = ledgerInk,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = robotoMonoFamily,
                        modifier = Modifier.testTag("preliminary_total_amount"),
                        textAlign = TextAlign.Center
                    )
                    // Repeats the hourly calculation under the total so the figure can be read
                    // against the math that produced it.
                    Text(
                        text = quote.formattedRateMath,
                        color = ledgerInkSecondary,
                        fontSize = 13.sp,
                        fontFamily = robotoMonoFamily,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // Conditional PC build referral callout
            // This is composed only while isPcBuildReferral is true, and it animates in and out as
            // the flag changes.
            AnimatedVisibility(
                visible = quote.isPcBuildReferral,
                content = ComposableSingletonsQuoteLedgerAndContactKt.referralBoxLambda
            )

            // Conditional >500 down deposit callout
            AnimatedVisibility(visible = quote.triggersOver500Deposit) {
                // Deposit bounds come straight from the quote; this callout is composed only while
                // triggersOver500Deposit is true, and the flag and the numbers are not checked
                // against each other here.
                Over500DepositCallout(
                    depositMin = quote.depositMinDollars,
                    depositMax = quote.depositMaxDollars
                )
            }

            // Conditional Monthly Subscription Plan comparison math
            AnimatedVisibility(visible = quote.monthlyPlanComparison != null) {
                // The let is needed because the visibility check does not smart-cast inside the
                // content lambda, and during the exit animation the content is still composed
                // after the value has become null, so in that case the box shrinks out with
                // nothing drawn inside.
                quote.monthlyPlanComparison?.let { planMath ->
                    MonthlyPlanComparisonCallout(planMath)
                }
            }

            // The two boxes after this divider get their bodies from lambdas held by
            // ComposableSingletonsQuoteLedgerAndContactKt and are passed nothing from quote, so
            // they look the same for every estimate.
            HorizontalDivider(thickness = 1.dp, color = ledgerBorder)

            // Consultation summary box
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = ledgerPaperSubtle,
                border = BorderStroke(1.dp, ledgerBorder),
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsQuoteLedgerAndContactKt.pricingPolicyLambda
            )

            // Mandatory disclaimer
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = ledgerInk,
                border = BorderStroke(1.5.dp, speakeasyBrass),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("mandatory_disclaimer_box"),
                content = ComposableSingletonsQuoteLedgerAndContactKt.disclaimerLambda
            )
        }
    }
}

/**
 * Draws one label/value pair with the label on the left and the value right-aligned.
 */
@Composable
private fun LedgerKeyValueRow(label: String, value: String) {
    // Top alignment keeps the first line of a wrapped value level with its label instead of
    // centering the label against several lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Label takes 42% of the row width; since both sides are weighted, long text wraps inside
        // its share rather than pushing the other side off the row.
        Text(
            text = label,
            color = ledgerInkSecondary,
            fontSize = 14.sp,
            fontFamily = plusJakartaSansFamily,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(0.42f)
        )
        // Value gets the remaining 58%, in monospace bold and aligned to the end, so numbers line
        // up along the right edge.
        Text(
            text = value,
            color = ledgerInk,
            fontSize = 14.sp,
            fontFamily = robotoMonoFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(0.58f)
        )
    }
}

/**
 * Referral box shares the alert colors used by the deposit callout, and its content comes from
 * pcBuildPolicyLambda, so it takes no parameters and does not vary by quote.
 */
@Composable
internal fun PcBuildMaverickReferralBox() {
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = ledgerAlertBg,
        border = BorderStroke(1.5.dp, ledgerAlertInk),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("pc_build_referral_box"),
        content = ComposableSingletonsQuoteLedgerAndContactKt.pcBuildPolicyLambda
    )
}

/**
 * Shows the 50% deposit policy with the dollar figures taken from the quote.
 */
@Composable
private fun Over500DepositCallout(depositMin: Int, depositMax: Int) {
    // The first "$" in each template is a literal dollar sign: min 150 with max 300 gives
    // "$150–$300" joined by an en dash, and min 200 with max 200 collapses to "$200".
    val depositText = if (depositMin == depositMax) {
        "$$depositMin"
    } else {
        "$$depositMin–$${depositMax}"
    }
    // Alert background and ink match PcBuildMaverickReferralBox, so the two warning-style callouts
    // look alike.
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = ledgerAlertBg,
        border = BorderStroke(1.5.dp, ledgerAlertInk),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("over_500_deposit_box")
    ) {
        Column(
            modifier = Modifier
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // contentDescription is null because the icon is decorative; screen readers skip
                // it and read the heading beside it.
                Icon(
                    imageVector = Icons.Default.WarningAmber,
                    contentDescription = null,
                    tint = ledgerAlertInk,
                    modifier = Modifier.size(20.dp)
                )
                Text(
                    text = "Jobs Over $500 — Deposit & Cancellation Policy",
                    color = ledgerAlertInk,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFamily
                )
            }
            // Fixed policy sentence; the line after it puts the same depositText into both the
            // deposit and the balance phrases, so both show the same amount or range.
            Text(
                text = "Jobs over $500: 50% deposit to start, balance due on completion.",
                color = ledgerInk,
                fontSize = 14.sp,
                fontFamily = plusJakartaSansFamily,
                fontWeight = FontWeight.SemiBold
            )

            // Deposit math using this estimate's numbers
            Text(
                text = "50% Deposit Math on This Estimate: $depositText to start, with the remaining 50% balance ($depositText) due on completion.",
                color = ledgerInk,
                fontSize = 12.sp,
                fontFamily = robotoMonoFamily,
                fontWeight = FontWeight.Bold
            )

            // Cancellation rule is fixed text and does not depend on the deposit amounts.
            Text(
                text = "Cancellations with under 24 hours notice forfeit the trip fee from the deposit.",
                color = ledgerInk,
                fontSize = 13.sp,
                fontFamily = plusJakartaSansFamily
            )
        }
    }
}

/**
 * Draws the plan comparison: a recommended plan, an optional alternate plan, and the mathLines
 * from the comparison as bullets.
 */
@Composable
private fun MonthlyPlanComparisonCallout(planMath: MonthlyPlanMathComparison) {
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = ledgerPlanBg,
        border = BorderStroke(1.5.dp, ledgerPlanBorder),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("monthly_plan_comparison_box")
    ) {
        // Column spacing of 8dp separates the header row, the intro paragraph and the inner
        // bordered box.
        Column(
            modifier = Modifier
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Decorative icon, so it has no content description; the header text carries the
                // meaning.
                Icon(
                    imageVector = Icons.Default.Calculate,
                    contentDescription = null,
                    tint = ledgerPlanInk,
                    modifier = Modifier.size(22.dp)
                )
                Text(
                    text = "Smarter Deal: Monthly Plan Comparison",
                    color = ledgerPlanInk,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFamily
                )
            }

            // Intro text is fixed and does not mention the quote's figures; the numbers appear
            // only inside the bordered box below.
            Text(
                text = "For recurring issues or ongoing support, here is the side-by-side math comparing pay-per-incident hourly billing with our monthly plans:",
                color = ledgerInk,
                fontSize = 13.sp,
                fontFamily = plusJakartaSansFamily,
                lineHeight = 18.sp
            )

            // Bordered container for the plan math
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = ledgerPaper,
                border = BorderStroke(1.dp, ledgerPlanBorder),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Recommended Plan Key Values (Left aligned label, right aligned price)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Neither side of the recommended row is weighted, so SpaceBetween pushes
                        // the name left and the price right; a very long name can squeeze the
                        // price.
                        Text(
                            text = planMath.recommendedPlanName, 
                            color = ledgerPlanInk, 
                            fontSize = 14.sp, 
                            fontWeight = FontWeight.Bold, 
                            fontFamily = plusJakartaSansFamily
                        )
                        // Price is built by string concatenation: a monthly cost of 49 shows as
                        // "$49/mo".
                        Text(
                            text = "$" + planMath.recommendedPlanMonthlyCost + "/mo", 
                            color = ledgerPlanInk, 
                            fontSize = 15.sp, 
                            fontWeight = FontWeight.Bold, 
                            fontFamily = robotoMonoFamily
                        )
                    }

                    // Alternate Plan Key Values
                    if (planMath.alternatePlanName != null && planMath.alternatePlanMonthlyCost != null) {
                        // This row is drawn only when both alternate fields are non-null; that
                        // null check also lets them be passed as non-null values. With only one of
                        // the two set, the row is left out.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) lets the alternate name fill the free width and wrap,
                            // unlike the recommended name above, so the price keeps its size.
                            Text(
                                text = planMath.alternatePlanName, 
                                color = ledgerInk, 
                                fontSize = 13.sp, 
                                fontWeight = FontWeight.SemiBold, 
                                fontFamily = plusJakartaSansFamily,
                                modifier = Modifier.weight(1f)
                            )
                            // Fixed 8dp gap so a wrapped alternate name never touches its price.
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "$" + planMath.alternatePlanMonthlyCost + "/mo", 
                                color = ledgerInk, 
                                fontSize = 14.sp, 
                                fontWeight = FontWeight.Bold, 
                                fontFamily = robotoMonoFamily
                            )
                        }
                    }

                    // Divider separates plan prices from the bullet lines; each entry of mathLines
                    // is drawn as its own bullet Text in list order, and an empty list leaves only
                    // the divider.
                    HorizontalDivider(thickness = 1.dp, color = ledgerBorder)
                    
                    // The exact math bullet lines
                    planMath.mathLines.forEach { line ->
                        Text(
                            text = "• $line",
                            color = ledgerInk,
                            fontSize = 12.sp,
                            fontFamily = robotoMonoFamily,
                            lineHeight = 17.sp
                        )
                    }
                }
            }
        }
    }
}

// --- CONTACT CARD WITH QUOTE HAND-OFF ACTIONS ---
@Composable
fun SpeakeasyContactCard(
    onTextQuote: () -> Unit,
    onEmailQuote: () -> Unit,
    onCopyQuote: () -> Unit,
    onCallDirect: () -> Unit,
    onOpenWebsite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Card mirrors the ledger card's 14dp corners and brass border but uses the dark card palette.
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = speakeasyCard,
        border = BorderStroke(1.5.dp, speakeasyBrass),
        modifier = modifier
            .fillMaxWidth()
            .testTag("contact_card")
    ) {
        // 12dp spacing between the header texts, the contact box and each full-width button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Header, title and subtitle all come from string resources, unlike the ledger labels,
            // which are fixed English text.
            Text(
                text = stringResource(R.string.contact_section_label),
                color = speakeasyBrass,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoMonoFamily,
                letterSpacing = 1.sp
            )
            Text(
                text = stringResource(R.string.contact_card_title),
                color = speakeasyTextPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = playfairDisplayFamily
            )
            Text(
                text = stringResource(R.string.contact_card_subtitle),
                color = speakeasyTextSecondary,
                fontSize = 14.sp,
                fontFamily = plusJakartaSansFamily,
                lineHeight = 20.sp
            )

            // Contact details box gets its body from contactLambda, so it shows the same content
            // whatever quote is being handed off.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = speakeasyCharcoal,
                border = BorderStroke(1.dp, speakeasyBronze),
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsQuoteLedgerAndContactKt.contactLambda
            )

            // Adds 4dp on top of the 12dp column spacing, giving a 16dp gap before the buttons.
            // Every button below has a 56dp minimum height and is wired to exactly one callback.
            Spacer(Modifier.height(4.dp))

            // Text quote
            Button(
                onClick = onTextQuote,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = speakeasyBrass,
                    contentColor = speakeasyCharcoal
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .testTag("btn_text_quote"),
                content = ComposableSingletonsQuoteLedgerAndContactKt.smsButtonLambda
            )

            // Email quote
            Button(
                onClick = onEmailQuote,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = speakeasyCardElevated,
                    contentColor = speakeasyBrassLight
                ),
                border = BorderStroke(1.5.dp, speakeasyBrass),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .testTag("btn_email_quote"),
                content = ComposableSingletonsQuoteLedgerAndContactKt.emailButtonLambda
            )

            // Copy quote
            OutlinedButton(
                onClick = onCopyQuote,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = speakeasyTextPrimary
                ),
                border = BorderStroke(1.5.dp, speakeasyBronze),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .testTag("btn_copy_quote"),
                content = ComposableSingletonsQuoteLedgerAndContactKt.copyButtonLambda
            )

            // Call and website buttons side by side
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Call and website buttons each take weight(1f), so they split the row width
                // equally around the 10dp gap whatever their label lengths.
                OutlinedButton(
                    onClick = onCallDirect,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = speakeasyTextPrimary
                    ),
                    border = BorderStroke(1.dp, speakeasyBronze),
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 56.dp)
                        .testTag("btn_call_direct"),
                    content = ComposableSingletonsQuoteLedgerAndContactKt.callButtonLambda
                )

                // Mirrors the call button's styling so the pair reads as one row; only the
                // callback, test tag and content lambda differ.
                OutlinedButton(
                    onClick = onOpenWebsite,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = speakeasyTextPrimary
                    ),
                    border = BorderStroke(1.dp, speakeasyBronze),
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 56.dp)
                        .testTag("btn_visit_website"),
                    content = ComposableSingletonsQuoteLedgerAndContactKt.websiteButtonLambda
                )
            }
        }
    }
}
