/*
 * Root composable that draws the quote helper screen inside the Speakeasy Material theme.
 */
package com.example

import androidx.compose.runtime.Composable
import com.example.ui.QuoteHelperScreen
import com.example.ui.theme.SpeakeasyTheme

@Composable
fun App() {
    SpeakeasyTheme {
        QuoteHelperScreen()
    }
}
