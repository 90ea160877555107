/*
 * Builds one scrolling quote screen in four steps. User choices go into QuoteViewModel, and what
 * is drawn comes back from its uiState flow, so each state change recomposes the sections that
 * read it. Steps 1 and 2 forward taps and text to view-model methods, and step 3 shows the
 * currentQuote held in that state. Step 4 turns the same quote into text with
 * StrictPricingEngine.formatShareableSummary. It hands that text to private helpers that start
 * messaging, email, dialer or browser activities, or that copy it to the clipboard.
 */
package com.example.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.example.R
import com.example.model.StrictPricingEngine
import com.example.model.ProblemCategory
import com.example.ui.theme.speakeasyCharcoal
import com.example.viewmodel.QuoteViewModel

import kotlinx.coroutines.launch

/**
 * The default viewModel() returns the QuoteViewModel scoped to the nearest ViewModelStoreOwner, so
 * the selections survive recomposition and configuration changes instead of being rebuilt with the
 * screen.
 */
@Composable
fun QuoteHelperScreen(viewModel: QuoteViewModel = viewModel()) {
    // Collection pauses while the lifecycle is below STARTED, and reading through the delegate
    // makes every section that uses uiState recompose when a new state is emitted.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions, because a fresh instance on each
    // pass would lose a snackbar that is already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar is a suspend call, so the copy action needs this scope, which is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This is resolved during composition because stringResource is composable and cannot be
    // called from the onCopyQuote lambda or the coroutine.
    val copiedToastText = stringResource(R.string.copied_toast)

    // The Scaffold's paddingValues from the safeDrawing insets are applied before verticalScroll,
    // so the scrolling area stays clear of system bars while the inner 16dp padding scrolls with
    // the content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = speakeasyCharcoal,
        contentWindowInsets = WindowInsets.safeDrawing
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .testTag("quote_helper_scroll_column"),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header & Banner
            SpeakeasyMastheadBanner()

            // Step 1: Problem category choice
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each step header reads its three strings during composition, so it follows the
                // current locale and resources.
                SectionFramingHeader(
                    stepLabel = stringResource(R.string.step_1_label),
                    title = stringResource(R.string.step_1_title),
                    subtitle = stringResource(R.string.step_1_subtitle)
                )
                Spacer(modifier = Modifier.height(2.dp))

                // One button is composed per enum entry, in declaration order, and it is
                // highlighted by equality with selectedProblem, so at most one is selected at a
                // time.
                ProblemCategory.entries.forEach { category ->
                    ProblemCategoryButton(
                        category = category,
                        isSelected = uiState.selectedProblem == category,
                        onClick = { viewModel.selectProblem(category) }
                    )
                }

                // The card is always composed, and visible alone decides whether it is shown for
                // SOMETHING_ELSE.
                CustomProblemEstimatorCard(
                    visible = uiState.selectedProblem == ProblemCategory.SOMETHING_ELSE,
                    customInput = uiState.customProblemInput,
                    isAnalyzing = uiState.isAnalyzingCustomProblem,
                    validationError = uiState.customInputValidationError,
                    customAnalysis = uiState.customAnalysis,
                    onInputChanged = viewModel::updateCustomProblemInput,
                    onAnalyzeClicked = viewModel::analyzeCustomProblem
                )
            }

            // Step 2: Customer & Service/Plan configurator
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // This header marks the step whose controls change the customer type, the service
                // mode and the recurring flag, which the pricing in step 3 is shown for.
                SectionFramingHeader(
                    stepLabel = stringResource(R.string.step_2_label),
                    title = stringResource(R.string.step_2_title),
                    subtitle = stringResource(R.string.step_2_subtitle)
                )

                // These are function references, so each pick goes straight to the view model, and
                // the updated values come back through uiState on the next recomposition.
                CustomerAndServiceSelector(
                    selectedCustomerType = uiState.customerType,
                    selectedServiceMode = uiState.serviceMode,
                    isRecurring = uiState.isRecurring,
                    onCustomerTypeSelected = viewModel::selectCustomerType,
                    onServiceModeSelected = viewModel::selectServiceMode,
                    onRecurringToggled = viewModel::toggleRecurring
                )
            }

            // Step 3: Calculated quote summary
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // This header introduces the quote that the share actions below send.
                SectionFramingHeader(
                    stepLabel = stringResource(R.string.step_3_label),
                    title = stringResource(R.string.step_3_title),
                    subtitle = stringResource(R.string.step_3_subtitle)
                )

                // The ledger and all three share actions read the same uiState.currentQuote, so
                // the text sent or copied matches the figures on screen.
                QuoteLedgerCard(quote = uiState.currentQuote)
            }

            // Step 4: Final integrated contact preparation block
            SpeakeasyContactCard(
                onTextQuote = {
                    val shareText = StrictPricingEngine.formatShareableSummary(uiState.currentQuote)
                    launchSmsIntent(context, shareText)
                },
                onEmailQuote = {
                    val shareText = StrictPricingEngine.formatShareableSummary(uiState.currentQuote)
                    val subject = "Sample Helpdesk Quote Inquiry — ${uiState.currentQuote.problemCategory.displayTitle}"
                    launchEmailIntent(context, subject, shareText)
                },
                onCopyQuote = {
                    val shareText = StrictPricingEngine.formatShareableSummary(uiState.currentQuote)
                    copyToClipboard(context, shareText)
                    coroutineScope.launch {
                        // The clipboard write has already finished before this runs, and
                        // showSnackbar suspends until the message is dismissed or times out.
                        snackbarHostState.showSnackbar(copiedToastText)
                    }
                },
                onCallDirect = {
                    launchDialIntent(context)
                },
                onOpenWebsite = {
                    launchWebsiteIntent(context)
                }
            )

            // The trailing spacer leaves room under the contact card at the end of the scroll.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// --- System Intent and Utility Helpers ---

private fun copyToClipboard(context: Context, text: String) {
    // The safe cast gives null if the service is not a ClipboardManager, and then the copy is
    // skipped without any error.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // The first argument is only a label describing the clip, and the pasted content is the text
    // argument.
    val clip = ClipData.newPlainText("Sample Helpdesk Quote", text)
    clipboard?.setPrimaryClip(clip)
}

/**
 * If no activity can handle the intent, the summary is still saved to the clipboard, so it is not
 * lost.
 */
private fun launchSmsIntent(context: Context, body: String) {
    try {
        // ACTION_SENDTO with an smsto URI is resolved only by messaging apps, which read the
        // sms_body extra to prefill the message.
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:5550100000")
            putExtra("sms_body", body)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context passed in is not
            // an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(smsIntent)
    } catch (e: Exception) {
        // Fallback: copy to clipboard if no app is present
        copyToClipboard(context, body)
    }
}

private fun launchEmailIntent(context: Context, subject: String, body: String) {
    try {
        // Uri.encode percent-encodes the subject and body, so spaces, newlines, & and ? in the
        // summary cannot split the query. For example, "a & b" becomes "a%20%26%20b".
        val mailtoUri = "mailto:contact@helpdesk.example?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}"
        // A mailto URI with ACTION_SENDTO limits the choice to email clients.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUri)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(emailIntent)
    } catch (e: Exception) {
        // Fallback to clipboard if client app fails
        copyToClipboard(context, body)
    }
}

private fun launchDialIntent(context: Context) {
    try {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no dialer can handle the intent, the exception is caught and nothing else happens.
        context.startActivity(dialIntent)
    } catch (e: Exception) {}
}

private fun launchWebsiteIntent(context: Context) {
    try {
        // ACTION_VIEW on an https URI opens a browser. Unlike the text and email helpers, a
        // failure here has no clipboard fallback.
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://helpdesk.example/")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(webIntent)
    } catch (e: Exception) {}
}
