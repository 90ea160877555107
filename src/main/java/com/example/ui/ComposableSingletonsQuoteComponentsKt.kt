/*
 * Holds three composable lambdas as fields of one object, so each lambda is created once and then
 * reused. The masthead lambda paints a gradient header card whose centered column stacks, in
 * order: a divider, a location line, a crest image, a title, a tagline, a subtitle, town tags, a
 * second divider and an owner badge. It hands the town-tag lambda to a FlowRow as that row's
 * content, so the two lambdas must be used together. The placeholder lambda shows a single muted
 * hint line.
 */
package com.example.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.R
import com.example.ui.theme.*

@OptIn(ExperimentalLayoutApi::class)
internal object ComposableSingletonsQuoteComponentsKt {
    // Emits one bordered chip per hard-coded town, in list order; because the receiver is
    // FlowRowScope, this lambda can only run as a FlowRow's content, and that FlowRow decides
    // where the chips wrap. Town names come from this list, not from string resources.
    val servedTownsLambda: @Composable (FlowRowScope.() -> Unit) = {
        listOf("Stephenville", "Millsap", "Parker County", "West Fort Worth").forEach { town ->
            Surface(
                shape = RoundedCornerShape(6.dp),
                color = speakeasyCharcoal,
                border = BorderStroke(1.dp, speakeasyBronze)
            ) {
                // The padding is on the Text inside the Surface, so it enlarges each chip's
                // bordered box around its label; the gaps between chips come from the FlowRow's
                // 8.dp spacedBy.
                Text(
                    text = town,
                    color = speakeasyBrassLight,
                    fontSize = 11.sp,
                    fontFamily = robotoMonoFamily,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
                )
            }
        }
    }

    // The background is applied before the padding, so the gradient also fills the 20.dp padded
    // margin; swapping the two modifiers would leave that margin unpainted.
    val mastheadLambda: @Composable (() -> Unit) = {
        // --- METALLIC MASTHEAD DESIGN ---
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            speakeasyCardElevated,
                            speakeasyCard,
                            speakeasyCharcoal
                        )
                    )
                )
                .padding(20.dp)
        ) {
            // The Column fills the width so that CenterHorizontally centers each child across the
            // whole card rather than within the widest child.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Decorative Art Deco border divider
                ArtDecoDivider()
                // The Column has no spacedBy arrangement, so these Spacers are the only vertical
                // gaps: 12+12+10+6+12+14+14+8 gives 88.dp of fixed spacing in the card.
                Spacer(modifier = Modifier.height(12.dp))

                // Crest Location Banner
                Text(
                    text = stringResource(id = R.string.masthead_location),
                    fontFamily = robotoMonoFamily,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = speakeasyBrass,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Center
                )
                // This gap separates the location line from the 64.dp crest image below it.
                Spacer(modifier = Modifier.height(12.dp))

                // The Support Crest Icon
                Image(
                    painter = painterResource(id = R.drawable.ic_speakeasy_crest),
                    contentDescription = "Speakeasy Support Crest",
                    modifier = Modifier.size(64.dp)
                )
                // The crest's size is fixed, so this 10.dp gap always sits 74.dp below the crest's
                // top edge.
                Spacer(modifier = Modifier.height(10.dp))

                // Masthead Title
                Text(
                    text = stringResource(id = R.string.masthead_title),
                    fontFamily = playfairDisplayFamily,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    color = speakeasyTextPrimary,
                    letterSpacing = 1.5.sp,
                    textAlign = TextAlign.Center
                )
                // At 6.dp this is the smallest gap in the column, which keeps the title and
                // tagline visually paired.
                Spacer(modifier = Modifier.height(6.dp))

                // Emotional Tagline
                Text(
                    text = stringResource(id = R.string.masthead_tagline),
                    fontFamily = playfairDisplayFamily,
                    fontSize = 17.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                    color = speakeasyBrassLight,
                    textAlign = TextAlign.Center
                )
                // The subtitle below sets a 20.sp lineHeight on 14.sp text, so a subtitle that
                // wraps gets extra space between its lines.
                Spacer(modifier = Modifier.height(12.dp))

                // Subtitle
                Text(
                    text = stringResource(id = R.string.masthead_subtitle),
                    fontFamily = plusJakartaSansFamily,
                    fontSize = 14.sp,
                    color = speakeasyTextSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                // The FlowRow below centers every wrapped line of chips with CenterHorizontally
                // and puts 8.dp between rows.
                Spacer(modifier = Modifier.height(14.dp))

                // Served towns as tags
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = servedTownsLambda
                )
                // The second divider mirrors the first, framing the content between two dividers.
                Spacer(modifier = Modifier.height(14.dp))

                // Art Deco Bottom Divider & Owner Badge
                ArtDecoDivider()
                // This 8.dp gap is tighter than the one above, tying the badge to the divider.
                Spacer(modifier = Modifier.height(8.dp))
                // At 10.sp and muted color, the badge is the smallest text in the card.
                Text(
                    text = stringResource(id = R.string.masthead_owner_badge),
                    fontFamily = robotoMonoFamily,
                    fontSize = 10.sp,
                    color = speakeasyTextMuted,
                    letterSpacing = 0.8.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    // Takes no parameters, so the same hint appears wherever this lambda is passed; its text is
    // resolved through stringResource when it is composed.
    val customProblemPlaceholderLambda: @Composable (() -> Unit) = {
        Text(
            text = stringResource(id = R.string.custom_problem_placeholder),
            fontFamily = plusJakartaSansFamily,
            fontSize = 14.sp,
            color = speakeasyTextMuted
        )
    }
}
