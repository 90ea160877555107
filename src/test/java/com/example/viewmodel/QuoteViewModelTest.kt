/*
 * Robolectric tests of QuoteViewModel's custom-problem flow against the Firebase AI stub. Each
 * test sets GenerativeModel.replyForTest, enters text, starts the analysis and idles the main
 * looper so the coroutine can finish. They check input validation, clamping of the model's hours,
 * the offline fallback on an unreadable reply, and that a problem picked during analysis keeps its
 * own quote.
 */
package com.example.viewmodel

import android.os.Looper
import com.example.model.ProblemCategory
import com.google.firebase.ai.GenerativeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuoteViewModelTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets a fresh view model.
     */
    private val viewModel = QuoteViewModel()

    @After
    fun unplugModel() {
        // The reply is a static field; clearing it keeps the next test on the unreachable-service
        // path.
        GenerativeModel.replyForTest = null
    }

    private fun analyze(input: String): QuoteUiState {
        viewModel.updateCustomProblemInput(input)
        viewModel.analyzeCustomProblem()
        // The stub model yields before answering, so the analysis finishes only once queued
        // main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.uiState.value
    }

    @Test
    fun blankDescriptionIsRefusedUntilAProblemIsPicked() {
        // Whitespace-only input counts as blank: no analysis is stored and the default problem
        // stays selected.
        val state = analyze("   ")
        assertEquals("Please describe your problem in a few words first.", state.customInputValidationError)
        assertNull(state.customAnalysis)
        assertEquals(ProblemCategory.SLOW_COMPUTER, state.selectedProblem)

        viewModel.selectProblem(ProblemCategory.PRINTER_PROBLEMS)
        assertNull(viewModel.uiState.value.customInputValidationError)
    }

    @Test
    fun modelReplyIsClampedAndApplied() {
        // Hours are clamped to 0.5–24, and a blank summary is replaced by an echo of the trimmed
        // input.
        GenerativeModel.replyForTest =
            """{"summary": " ", "minHours": 0.2, "maxHours": 30, "isRecurring": true, "isPcBuild": false}"""

        val state = analyze(" Email keeps failing ")
        val analysis = state.customAnalysis!!
        assertFalse(analysis.isOfflineFallback)
        assertEquals("You described: \"Email keeps failing\"", analysis.plainSummary)
        assertEquals(0.5, analysis.minHours, 0.0)
        assertEquals(24.0, analysis.maxHours, 0.0)
        assertFalse(state.isAnalyzingCustomProblem)
        assertEquals(ProblemCategory.SOMETHING_ELSE, state.currentQuote.problemCategory)
        assertTrue(state.isRecurring)
        // With on-site pricing, the 0.5-hour minimum is raised to 1 hour, so the total runs from 1
        // × 85 = $85 to 24 × 85 = $2040.
        assertEquals("$85–$2040", state.currentQuote.formattedTotalRange)
    }

    @Test
    fun modelReplyBelowItsMinimumIsRaisedToIt() {
        // A maximum below the minimum is raised to it, giving 3–3 hours.
        GenerativeModel.replyForTest = """{"summary": "Mail sync", "minHours": 3, "maxHours": 2}"""

        val analysis = analyze("Email keeps failing").customAnalysis!!
        assertEquals("Mail sync", analysis.plainSummary)
        assertEquals(3.0 to 3.0, analysis.minHours to analysis.maxHours)
    }

    @Test
    fun replyThatIsNotJsonFallsBackToOfflineEstimate() {
        // Text that cannot be parsed as JSON gives the offline estimate, here the printer range of
        // 1–1.5 hours.
        GenerativeModel.replyForTest = "Sorry, I cannot help with that."

        val state = analyze("My printer keeps jamming")
        val analysis = state.customAnalysis!!
        assertTrue(analysis.isOfflineFallback)
        assertEquals(1.0 to 1.5, analysis.minHours to analysis.maxHours)
        assertFalse(state.isAnalyzingCustomProblem)
    }

    @Test
    fun problemPickedWhileTheModelRunsKeepsItsOwnQuote() {
        GenerativeModel.replyForTest = """{"summary": "Mail sync", "minHours": 3, "maxHours": 4, "isRecurring": true}"""
        viewModel.updateCustomProblemInput("Email keeps failing")
        viewModel.analyzeCustomProblem()
        // The stub's yield keeps the analysis pending at this point, so the flag is still set.
        assertTrue(viewModel.uiState.value.isAnalyzingCustomProblem)

        // The result still arrives and is stored. Because a listed problem was picked meanwhile,
        // the quote stays on printers and the reply's recurring flag is not applied.
        viewModel.selectProblem(ProblemCategory.PRINTER_PROBLEMS)
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.uiState.value
        assertEquals("Mail sync", state.customAnalysis!!.plainSummary)
        assertEquals(ProblemCategory.PRINTER_PROBLEMS, state.currentQuote.problemCategory)
        assertFalse(state.isRecurring)
    }
}
