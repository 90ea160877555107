/*
 * Builds the stateless Compose pieces of a quote form: a masthead banner, a divider, numbered
 * section headers, a tappable list of problem categories, a free-text estimator card, and
 * selectors for customer type, service mode and a recurring-issue flag. None of these composables
 * keeps form state of its own. Each one receives the current selection or text as parameters and
 * reports user actions through callbacks, so the caller must store each new value and pass it back
 * before the UI changes. Selection looks the same throughout: a selected item gets the elevated
 * card color, a 2.dp brass border and usually a check icon, while an unselected item gets a 1.dp
 * bronze border. Hour ranges come from OwnerReviewHourPlaceholders.TABLE or a
 * CustomProblemAnalysis and are formatted through StrictPricingEngine.formatHours.
 */
package com.example.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.HomeWork
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.R
import com.example.model.CustomProblemAnalysis
import com.example.model.CustomerType
import com.example.model.OwnerReviewHourPlaceholders
import com.example.model.ProblemCategory
import com.example.model.ServiceMode
import com.example.model.StrictPricingEngine
import com.example.ui.theme.*

@Composable
fun SpeakeasyMastheadBanner(
    modifier: Modifier = Modifier
) {
    // Its inner content is the lambda ComposableSingletonsQuoteComponentsKt.mastheadLambda, so
    // this call sets only the full-width frame, the 14.dp corners, the 1.5.dp brass border and the
    // "masthead_banner" test tag.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .testTag("masthead_banner"),
        shape = RoundedCornerShape(14.dp),
        color = speakeasyCard,
        border = BorderStroke(1.5.dp, speakeasyBrass),
        content = ComposableSingletonsQuoteComponentsKt.mastheadLambda
    )
}

/**
 * Draws a horizontal rule across the full width, in an 8.dp tall strip, as two bronze lines broken
 * in the middle by a small brass dot.
 */
@Composable
fun ArtDecoDivider(modifier: Modifier = Modifier) {
    // Inside the Canvas, sizes, offsets, the radius and the stroke widths are raw pixels, not dp.
    // So the 24px gap, the 4px dot radius and the 2px strokes get physically smaller on denser
    // screens, while the 8.dp strip height scales.
    Canvas(modifier = modifier.fillMaxWidth().height(8.dp)) {
        // centerY places both lines and the dot on the vertical middle of the strip, whatever
        // pixel height 8.dp becomes.
        val centerY = size.height / 2f
        // Example: on a 400px wide canvas centerX is 200. The left line runs from 0 to 176, the
        // dot sits at 200 with radius 4, and the right line runs from 224 to 400, leaving 20px of
        // empty space on each side of the dot.
        val centerX = size.width / 2f
        
        // Left Art Deco Line
        drawLine(
            color = speakeasyBronze,
            start = Offset(0f, centerY),
            end = Offset(centerX - 24f, centerY),
            strokeWidth = 2f
        )
        
        // Small circular medallion in the center
        drawCircle(
            color = speakeasyBrass,
            radius = 4f,
            center = Offset(centerX, centerY)
        )
        
        // Right Art Deco Line
        drawLine(
            color = speakeasyBronze,
            start = Offset(centerX + 24f, centerY),
            end = Offset(size.width, centerY),
            strokeWidth = 2f
        )
    }
}

/**
 * Renders a section heading as three stacked, left-aligned parts: a bordered step label with a
 * rule filling the rest of its row, then the title, then the subtitle.
 */
@Composable
fun SectionFramingHeader(
    stepLabel: String,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pairs the step label with a divider. The label keeps its natural width and the divider's
        // weight(1f) takes the width that is left, so a longer stepLabel shortens the rule.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The label chip has 4.dp corners, a 1.dp brass border and no click handler, so it is
            // display only.
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = speakeasyCardElevated,
                border = BorderStroke(1.dp, speakeasyBrass)
            ) {
                // Small bold text with 1.sp letter spacing in robotoMonoFamily sets the step label
                // apart from the larger title below it.
                Text(
                    text = stepLabel,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = speakeasyBrass,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoMonoFamily,
                    letterSpacing = 1.sp
                )
            }
            // weight is available only because this call sits inside a Row scope; outside a Row
            // this modifier would not compile.
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = speakeasyBronze
            )
        }
        // The Column uses Arrangement.Top with no spacing of its own, so these 8.dp and 4.dp
        // Spacers are the only gaps between the label row, the title and the subtitle.
        Spacer(Modifier.height(8.dp))
        Text(
            text = title,
            color = speakeasyTextPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = playfairDisplayFamily
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = subtitle,
            color = speakeasyTextSecondary,
            fontSize = 14.sp,
            fontFamily = plusJakartaSansFamily
        )
    }
}

/**
 * Maps each problem category to a Material icon. The when has no else branch, so it must list
 * every ProblemCategory value, and adding a value fails compilation until an icon is chosen here.
 */
fun iconForProblem(category: ProblemCategory): ImageVector {
    return when (category) {
        ProblemCategory.SLOW_COMPUTER -> Icons.Default.Speed
        ProblemCategory.VIRUS_MALWARE -> Icons.Default.Security
        ProblemCategory.WIFI_NETWORK -> Icons.Default.Wifi
        ProblemCategory.NEW_DEVICE_SETUP -> Icons.Default.Computer
        ProblemCategory.PRINTER_PROBLEMS -> Icons.Default.Print
        ProblemCategory.SMART_HOME_HELP -> Icons.Default.HomeWork
        ProblemCategory.WORDPRESS_SITE_WORK -> Icons.Default.Language
        ProblemCategory.BUSINESS_IT_ONGOING -> Icons.Default.Business
        ProblemCategory.PC_BUILD_INQUIRY -> Icons.Default.Memory
        // SOMETHING_ELSE uses the same EditNote icon as the header of CustomProblemEstimatorCard,
        // which visually ties this button to the free-text card.
        ProblemCategory.SOMETHING_ELSE -> Icons.Default.EditNote
    }
}

/**
 * Draws one tappable row for a problem category: an icon badge on the left, the title and a hint
 * line in the middle, and a check icon on the right only when selected. A tap only calls onClick;
 * the selected look appears only after the caller passes isSelected = true.
 */
@Composable
fun ProblemCategoryButton(
    category: ProblemCategory,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // getValue is used rather than get, so TABLE needs an entry for every category passed in. The
    // lookup runs even for PC_BUILD_INQUIRY and SOMETHING_ELSE, whose hint text never reads it.
    val defaults = OwnerReviewHourPlaceholders.TABLE.getValue(category)
    
    // The test tag is "problem_btn_" followed by category.shortTag, so each category's shortTag
    // must be distinct for tests to tell the buttons apart.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .testTag("problem_btn_${category.shortTag}"),
        shape = RoundedCornerShape(10.dp),
        color = if (isSelected) speakeasyCardElevated else speakeasyCard,
        border = BorderStroke(
            width = if (isSelected) 2.dp else 1.dp,
            color = if (isSelected) speakeasyBrass else speakeasyBronze.copy(alpha = 0.7f)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The 42.dp badge swaps its colors on selection: brass fill with a charcoal icon when
            // selected, and charcoal fill with a brass icon otherwise. The icon therefore
            // contrasts with its background in both states.
            Surface(
                modifier = Modifier.size(42.dp),
                shape = RoundedCornerShape(8.dp),
                color = if (isSelected) speakeasyBrass else speakeasyCharcoal,
                border = BorderStroke(1.dp, if (isSelected) speakeasyBrass else speakeasyBronze)
            ) {
                // The Box centers the 22.dp icon inside the 42.dp badge.
                Box(contentAlignment = Alignment.Center) {
                    // contentDescription is null, so screen readers skip this icon and rely on the
                    // category title next to it.
                    Icon(
                        imageVector = iconForProblem(category),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = if (isSelected) speakeasyCharcoal else speakeasyBrass
                    )
                }
            }

            // weight(1f) gives the text column the width between the badge and the optional check
            // icon. Long titles then wrap instead of pushing the check icon off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selection changes the title's color and raises its weight from SemiBold to Bold,
                // in addition to the border change on the surrounding Surface.
                Text(
                    text = category.displayTitle,
                    color = if (isSelected) speakeasyBrassLight else speakeasyTextPrimary,
                    fontSize = 16.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                    fontFamily = plusJakartaSansFamily
                )
                Spacer(Modifier.height(2.dp))
                // Chooses the hint line per category. The two open-ended categories get fixed
                // sentences, and every other category shows the minHours to maxHours window from
                // its TABLE entry, joined by an en dash and followed by "h est.".
                Text(
                    text = when (category) {
                        ProblemCategory.PC_BUILD_INQUIRY -> "Rough cost idea + Northgate PC Works referral"
                        ProblemCategory.SOMETHING_ELSE -> "Describe your issue in your own words below"
                        else -> "Typical window: ${StrictPricingEngine.formatHours(defaults.minHours)}–${StrictPricingEngine.formatHours(defaults.maxHours)}h est."
                    },
                    color = if (isSelected) speakeasyTextPrimary else speakeasyTextSecondary,
                    fontSize = 12.sp,
                    fontFamily = robotoMonoFamily
                )
            }

            // The check icon is the only element added or removed on selection; the weighted text
            // column absorbs the width it takes.
            if (isSelected) {
                // Unlike the decorative icons, this one carries the "Selected" description, which
                // gives screen readers the selection state.
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Selected",
                    modifier = Modifier.size(24.dp),
                    tint = speakeasyBrass
                )
            }
        }
    }
}

/**
 * Shows a free-text problem card that expands into view when visible is true and collapses when it
 * is false. The caller owns the typed text, the analyzing flag, the validation message and the
 * analysis result. The card only renders them and forwards typing through onInputChanged and
 * button taps through onAnalyzeClicked.
 */
@Composable
fun CustomProblemEstimatorCard(
    visible: Boolean,
    customInput: String,
    isAnalyzing: Boolean,
    validationError: String?,
    customAnalysis: CustomProblemAnalysis?,
    onInputChanged: (String) -> Unit,
    onAnalyzeClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // AnimatedVisibility drops its content from composition once the exit animation ends. While
    // hidden, the field, button and result are not composed, and the typed text survives only
    // because it lives in the caller's customInput.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTag("custom_problem_card"),
            shape = RoundedCornerShape(12.dp),
            color = speakeasyCardElevated,
            border = BorderStroke(1.5.dp, speakeasyBrass)
        ) {
            // spacedBy(12.dp) spaces the header, field, optional error, button and optional
            // result. An optional piece adds its gap only when it is present.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // contentDescription is null because the label Text beside it names the card.
                    Icon(Icons.Default.EditNote, contentDescription = null, tint = speakeasyBrass)
                    Text(
                        text = stringResource(R.string.custom_problem_label),
                        color = speakeasyTextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = plusJakartaSansFamily
                    )
                }

                // The field is controlled: it shows customInput and sends each edit to
                // onInputChanged, so typed characters appear only if the caller stores them. It
                // shows 3 to 6 lines and is at least 110.dp tall. The placeholder lambda
                // customProblemPlaceholderLambda appears only while the field is empty.
                OutlinedTextField(
                    value = customInput,
                    onValueChange = onInputChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 110.dp)
                        .testTag("custom_problem_input"),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = speakeasyTextPrimary),
                    placeholder = ComposableSingletonsQuoteComponentsKt.customProblemPlaceholderLambda,
                    maxLines = 6,
                    minLines = 3,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = speakeasyCharcoal,
                        unfocusedContainerColor = speakeasyCharcoal,
                        cursorColor = speakeasyBrass,
                        focusedBorderColor = speakeasyBrass,
                        unfocusedBorderColor = speakeasyBronze
                    )
                )

                // isNullOrBlank hides the error line for null, empty and whitespace-only messages
                // alike. Its contract also lets the compiler treat validationError as a non-null
                // String inside this block.
                if (!validationError.isNullOrBlank()) {
                    Text(
                        text = validationError,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = plusJakartaSansFamily
                    )
                }

                // enabled = !isAnalyzing blocks repeat taps while an analysis runs; the button
                // becomes tappable again once the caller sets isAnalyzing back to false. The
                // disabled colors keep it bronze with primary-colored text.
                Button(
                    onClick = onAnalyzeClicked,
                    enabled = !isAnalyzing,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .testTag("get_custom_estimate_button"),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = speakeasyBrass,
                        contentColor = speakeasyCharcoal,
                        disabledContainerColor = speakeasyBronze,
                        disabledContentColor = speakeasyTextPrimary
                    )
                ) {
                    // The button content switches between two layouts. While isAnalyzing is true
                    // it shows a 20.dp spinner with the analyzing label; otherwise it shows a
                    // build icon with the estimate label. The label and the enabled state
                    // therefore always change together.
                    if (isAnalyzing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = speakeasyCharcoal,
                            strokeWidth = 2.5.dp
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            text = stringResource(R.string.btn_analyzing),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = plusJakartaSansFamily
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.Build,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.btn_get_estimate),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = plusJakartaSansFamily
                        )
                    }
                }

                // The summary block appears whenever customAnalysis is non-null, regardless of
                // isAnalyzing. An earlier result stays visible during a new analysis until the
                // caller clears or replaces it.
                if (customAnalysis != null) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        color = speakeasyCharcoal,
                        border = BorderStroke(1.dp, speakeasyBronze)
                    ) {
                        Column(
                            modifier = Modifier.padding(12.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The heading depends on isOfflineFallback: a fallback result is
                            // labeled as a rough offline estimate, and a normal one as the problem
                            // summary. The body below shows plainSummary in both cases.
                            Text(
                                text = if (customAnalysis.isOfflineFallback) "ROUGH OFFLINE ESTIMATE SUMMARY" else "YOUR PROBLEM SUMMARY",
                                color = speakeasyBrass,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = robotoMonoFamily
                            )
                            Text(
                                text = customAnalysis.plainSummary,
                                color = speakeasyTextPrimary,
                                fontSize = 14.sp,
                                fontFamily = plusJakartaSansFamily
                            )
                            // Shows the minHours to maxHours range through formatHours. The text's
                            // mention of the quote ledger is only wording; this composable does
                            // not pass the hours anywhere.
                            Text(
                                text = "Estimated Hours: ${StrictPricingEngine.formatHours(customAnalysis.minHours)}–${StrictPricingEngine.formatHours(customAnalysis.maxHours)} hours (applied to the quote ledger below)",
                                color = speakeasyBrassLight,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = robotoMonoFamily
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Groups three pricing inputs. Customer type and service mode each appear as a pair of
 * side-by-side tiles, and the recurring flag appears as a full-width tile with a switch. Each tile
 * reports a fixed enum value through its callback. Highlighting comes only from comparing the
 * passed selection with that value, so at most one tile per pair is lit.
 */
@Composable
fun CustomerAndServiceSelector(
    selectedCustomerType: CustomerType,
    selectedServiceMode: ServiceMode,
    isRecurring: Boolean,
    onCustomerTypeSelected: (CustomerType) -> Unit,
    onServiceModeSelected: (ServiceMode) -> Unit,
    onRecurringToggled: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy(16.dp) separates the three groups.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Customer Type
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The customer-type and service-mode headings share size, weight and color, so the two
            // groups read as siblings.
            Text(
                text = stringResource(R.string.customer_type_heading),
                color = speakeasyBrassLight,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFamily
            )
            // Both tiles get weight(1f), so they split the row evenly after the 12.dp gap.
            // Alignment.Top keeps their tops level when one subtitle wraps onto more lines.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Selection is tested with ==, so if selectedCustomerType is neither HOME nor
                // BUSINESS, neither tile is highlighted.
                SelectionToggleTile(
                    title = stringResource(R.string.customer_home),
                    subtitle = stringResource(R.string.customer_home_desc),
                    icon = Icons.Default.Home,
                    isSelected = selectedCustomerType == CustomerType.HOME,
                    onClick = { onCustomerTypeSelected(CustomerType.HOME) },
                    testTag = "customer_type_home",
                    modifier = Modifier.weight(1f)
                )
                SelectionToggleTile(
                    title = stringResource(R.string.customer_business),
                    subtitle = stringResource(R.string.customer_business_desc),
                    icon = Icons.Default.Business,
                    isSelected = selectedCustomerType == CustomerType.BUSINESS,
                    onClick = { onCustomerTypeSelected(CustomerType.BUSINESS) },
                    testTag = "customer_type_business",
                    modifier = Modifier.weight(1f)
                )
            }
        }

        // Service Mode
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.service_mode_heading),
                color = speakeasyBrassLight,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFamily
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // useMonoSubtitle = true renders the service_remote_rate and service_onsite_rate
                // strings in SemiBold robotoMonoFamily. The customer-type subtitles keep the
                // normal plusJakartaSansFamily body font.
                SelectionToggleTile(
                    title = stringResource(R.string.service_remote),
                    subtitle = stringResource(R.string.service_remote_rate),
                    icon = Icons.Default.SupportAgent,
                    isSelected = selectedServiceMode == ServiceMode.REMOTE,
                    onClick = { onServiceModeSelected(ServiceMode.REMOTE) },
                    testTag = "service_mode_remote",
                    modifier = Modifier.weight(1f),
                    useMonoSubtitle = true
                )
                SelectionToggleTile(
                    title = stringResource(R.string.service_onsite),
                    subtitle = stringResource(R.string.service_onsite_rate),
                    icon = Icons.Default.LocationOn,
                    isSelected = selectedServiceMode == ServiceMode.ON_SITE,
                    onClick = { onServiceModeSelected(ServiceMode.ON_SITE) },
                    testTag = "service_mode_onsite",
                    modifier = Modifier.weight(1f),
                    useMonoSubtitle = true
                )
            }
        }

        // Recurring issue toggle tile
        Surface(
            onClick = { onRecurringToggled(!isRecurring) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .testTag("recurring_issue_toggle"),
            shape = RoundedCornerShape(10.dp),
            color = if (isRecurring) speakeasyCardElevated else speakeasyCard,
            border = BorderStroke(
                width = if (isRecurring) 2.dp else 1.dp,
                color = if (isRecurring) speakeasyBrass else speakeasyBronze
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // contentDescription is null because the title text in the same row describes the
                // toggle.
                Icon(
                    imageVector = Icons.Default.Repeat,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = speakeasyBrass
                )
                // weight(1f) gives the title and subtitle the free width, which keeps the Switch
                // pinned to the row's right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.recurring_toggle_title),
                        color = speakeasyTextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = plusJakartaSansFamily
                    )
                    Text(
                        text = stringResource(R.string.recurring_toggle_subtitle),
                        color = speakeasyTextSecondary,
                        fontSize = 13.sp,
                        fontFamily = plusJakartaSansFamily
                    )
                }
                // The Switch sends its new checked state, which equals !isRecurring. That is the
                // same value a tap on the surrounding tile sends, so both controls flip the flag
                // the same way and stay in agreement as long as the caller stores what it
                // receives.
                Switch(
                    checked = isRecurring,
                    onCheckedChange = onRecurringToggled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = speakeasyCharcoal,
                        checkedTrackColor = speakeasyBrass,
                        uncheckedThumbColor = speakeasyTextSecondary,
                        uncheckedTrackColor = speakeasyCharcoal,
                        uncheckedBorderColor = speakeasyBronze
                    )
                )
            }
        }
    }
}

/**
 * Draws one option tile for CustomerAndServiceSelector: an icon row at the top, with a check mark
 * on the right when selected, then a title and a subtitle. The tile is at least 92.dp tall and
 * takes its width from the caller's modifier, which is why each call passes weight(1f).
 */
@Composable
private fun SelectionToggleTile(
    title: String,
    subtitle: String,
    icon: ImageVector,
    isSelected: Boolean,
    onClick: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    useMonoSubtitle: Boolean = false
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 92.dp)
            .testTag(testTag),
        shape = RoundedCornerShape(10.dp),
        color = if (isSelected) speakeasyCardElevated else speakeasyCard,
        border = BorderStroke(
            width = if (isSelected) 2.dp else 1.dp,
            color = if (isSelected) speakeasyBrass else speakeasyBronze
        )
    ) {
        // SpaceBetween has an effect only when the 92.dp minimum is taller than the content. The
        // extra height then goes into the gaps between the icon row, the spacers and the two
        // texts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the leading icon to the left and the check mark to the right. With
            // no check mark, the lone icon stays at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading icon turns brass when selected and secondary-colored otherwise,
                // alongside the border and title color changes.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (isSelected) speakeasyBrass else speakeasyTextSecondary
                )
                if (isSelected) {
                    // As in ProblemCategoryButton, only this icon has a description, "Selected",
                    // so screen readers get the selection state.
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = "Selected",
                        modifier = Modifier.size(20.dp),
                        tint = speakeasyBrass
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = title,
                color = if (isSelected) speakeasyBrassLight else speakeasyTextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = plusJakartaSansFamily
            )
            Spacer(Modifier.height(2.dp))
            // useMonoSubtitle switches the font family and the weight together. The default false
            // gives Normal weight in plusJakartaSansFamily, and lineHeight 16.sp keeps wrapped
            // subtitles compact.
            Text(
                text = subtitle,
                color = if (isSelected) speakeasyTextPrimary else speakeasyTextSecondary,
                fontSize = 12.sp,
                fontWeight = if (useMonoSubtitle) FontWeight.SemiBold else FontWeight.Normal,
                fontFamily = if (useMonoSubtitle) robotoMonoFamily else plusJakartaSansFamily,
                lineHeight = 16.sp
            )
        }
    }
}
