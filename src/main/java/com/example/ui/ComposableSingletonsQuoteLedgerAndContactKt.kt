/*
 * Holds ready-made composable content blocks for the quote ledger and contact screens, each kept
 * as a val on a singleton object so every caller reuses the same lambda instance. The blocks come
 * in three shapes. Plain no-argument blocks draw the pricing policy, the disclaimer, the PC build
 * notes and the contact details. RowScope blocks lay out an icon, a spacer and a label for a
 * button's content slot. An AnimatedVisibilityScope block wraps the referral box. No state is
 * shared or mutated; theme colours and string resources are read each time a block composes.
 */
package com.example.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

import com.example.R
import com.example.ui.theme.ledgerAlertInk
import com.example.ui.theme.ledgerInk
import com.example.ui.theme.ledgerPaper
import com.example.ui.theme.speakeasyBrass
import com.example.ui.theme.speakeasyBrassLight
import com.example.ui.theme.speakeasyTextPrimary
import com.example.ui.theme.speakeasyTextSecondary
import com.example.ui.theme.plusJakartaSansFamily
import com.example.ui.theme.robotoMonoFamily

/** Shared composable content blocks used by the quote ledger and contact screens. */
object ComposableSingletonsQuoteLedgerAndContactKt {

    /**
     * The AnimatedVisibilityScope receiver lets this be passed directly as AnimatedVisibility
     * content. The body never uses the scope itself, so any enter or exit animation applies to the
     * whole referral box from the caller's AnimatedVisibility.
     */
    internal val referralBoxLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        PcBuildMaverickReferralBox()
    }

    /**
     * Builds a heading row, then five policy lines, with 6dp between every child of the column,
     * including between the heading row and the first line. The three rate lines use 12sp
     * monospace, while the last two lines switch to 13sp sans, so the rates read as figures and
     * the rules as prose. All wording comes from string resources resolved at composition, so text
     * edits belong in the resource files, not here. The icon has a null content description and is
     * skipped by accessibility services, leaving the heading text to carry the meaning.
     */
    internal val pricingPolicyLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = ledgerInk,
                        )
                        Text(
                            text = stringResource(id = R.string.policy_heading),
                            color = ledgerInk,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = plusJakartaSansFamily,
                        )
                    },
                )
                Text(
                    text = stringResource(id = R.string.policy_remote_rate),
                    color = ledgerInk,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily,
                )
                Text(
                    text = stringResource(id = R.string.policy_onsite_rate),
                    color = ledgerInk,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily,
                )
                Text(
                    text = stringResource(id = R.string.policy_monthly_plans),
                    color = ledgerInk,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily,
                )
                Text(
                    text = stringResource(id = R.string.policy_over_500),
                    color = ledgerInk,
                    fontSize = 13.sp,
                    fontFamily = plusJakartaSansFamily,
                )
                Text(
                    text = stringResource(id = R.string.policy_cancellation),
                    color = ledgerInk,
                    fontSize = 13.sp,
                    fontFamily = plusJakartaSansFamily,
                )
            },
        )
    }

    /**
     * fillMaxWidth together with Arrangement.Center centres the icon, the 10dp spacer and the text
     * as one group within the full width. TextAlign.Center only matters once the text wraps to
     * several lines. The text is drawn in ledgerPaper rather than ledgerInk, so its contrast
     * depends on the surface the caller places behind it. UI tests can find this node through the
     * "mandatory_disclaimer_text" tag; renaming the tag or dropping the modifier breaks those
     * lookups.
     */
    internal val disclaimerLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            content = {
                Icon(
                    imageVector = Icons.Default.VerifiedUser,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = speakeasyBrass,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "Preliminary estimate \u2014 final pricing confirmed by Alex.",
                    modifier = Modifier.testTag("mandatory_disclaimer_text"),
                    color = ledgerPaper,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFamily,
                    textAlign = TextAlign.Center,
                )
            },
        )
    }

    /**
     * The header row and the sub-heading use ledgerAlertInk, while the body text uses ledgerInk,
     * so the warning colour marks headings only. Children sit 8dp apart, wider than the 6dp policy
     * block, to fit the larger 22dp icon and the 15sp heading. The price list is one Text with
     * \n-separated bullet lines, so the gap between items comes from its 18sp lineHeight and not
     * from the column's spacing. Each \$ escape stops Kotlin from reading the dollar sign as the
     * start of a string template, so removing one would break compilation or change the output.
     */
    internal val pcBuildPolicyLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Memory,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = ledgerAlertInk,
                        )
                        Text(
                            text = "PC Build Policy & Maverick Computers Referral",
                            color = ledgerAlertInk,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = plusJakartaSansFamily,
                        )
                    },
                )
                Text(
                    text = "Lantern Tech Help does not stock hardware parts. For purchasing components and full custom PC builds, we refer customers to Maverick Computers.",
                    color = ledgerInk,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = plusJakartaSansFamily,
                    lineHeight = 20.sp,
                )
                Text(
                    text = "Rough Market Hardware Cost Ideas (Reference Only \u2014 Parts Not Sold Here):",
                    color = ledgerAlertInk,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = plusJakartaSansFamily,
                )
                Text(
                    text = "\u2022 Home / Office Desktop Parts: ~\$500\u2013\$850\n\u2022 Mainstream Gaming / Creator Parts: ~\$1,000\u2013\$1,600\n\u2022 High-End Workstation / Enthusiast Parts: ~\$1,800\u2013\$3,000+\n\u2022 Lantern Tech Help Consultation / OS & Data Setup Labor: billed strictly at \$65/hr remote or \$85/hr on-site (1-hour minimum).",
                    color = ledgerInk,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily,
                    lineHeight = 18.sp,
                )
            },
        )
    }

    /**
     * The three contact lines step down in emphasis through size, weight and colour. The first is
     * 14sp bold in speakeasyBrassLight, the second 13sp medium in the primary text colour, and the
     * third 12sp regular in the secondary colour. All three use monospace so the figures line up.
     */
    internal val contactLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                Text(
                    text = "Call or Text: (555) 010-0199",
                    color = speakeasyBrassLight,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoMonoFamily,
                )
                Text(
                    text = "Email: support@helpdesk.example",
                    color = speakeasyTextPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = robotoMonoFamily,
                )
                Text(
                    text = "Web: https://helpdesk.example/",
                    color = speakeasyTextSecondary,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily,
                )
            },
        )
    }

    /**
     * Because the icon has no tint and the label uses Color.Unspecified, both take the current
     * content colour. The enclosing button therefore decides their colour, including in its
     * disabled state. The 10dp spacer is what separates icon from label, since RowScope adds no
     * gap on its own.
     */
    internal val smsButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Sms,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = R.string.btn_text_quote),
            color = Color.Unspecified,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = plusJakartaSansFamily,
        )
    }

    /**
     * Uses the same layout as the SMS content, with a 20dp icon and a 10dp gap, but a 15sp label
     * instead of 16sp. The text button therefore reads as the primary action.
     */
    internal val emailButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Email,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = R.string.btn_email_quote),
            color = Color.Unspecified,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = plusJakartaSansFamily,
        )
    }

    /**
     * The icon is tinted speakeasyBrass explicitly, so it stays brass whatever the button's
     * content colour is. The Color.Unspecified label still follows the button. The SemiBold weight
     * sets it below the bold SMS and email labels.
     */
    internal val copyButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ContentCopy,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = speakeasyBrass,
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(id = R.string.btn_copy_quote),
            color = Color.Unspecified,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFamily,
        )
    }

    /**
     * A compact variant with an 18dp icon, a 6dp gap and a 14sp label, smaller than the quote
     * buttons. The label is a literal, not a string resource, so it is the same in every locale.
     */
    internal val callButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Call,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = speakeasyBrass,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "Call Alex",
            color = Color.Unspecified,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFamily,
        )
    }

    /**
     * Shares every size, tint and weight with the call button content. Changing one without the
     * other makes the two differ when shown together.
     */
    internal val websiteButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Language,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = speakeasyBrass,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "Website",
            color = Color.Unspecified,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = plusJakartaSansFamily,
        )
    }
}
