/*
 * Builds one fixed dark Material 3 colour scheme from the speakeasy palette and applies it to the
 * content, with no light variant and no check of the system dark setting.
 */
package com.example.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles left out here, such as tertiary and error, keep the Material dark defaults.
 */
private val SpeakeasyColorScheme = darkColorScheme(
    primary = speakeasyBrass,
    onPrimary = speakeasyCharcoal,
    secondary = speakeasyBronze,
    onSecondary = speakeasyTextPrimary,
    background = speakeasyCharcoal,
    onBackground = speakeasyTextPrimary,
    surface = speakeasyCard,
    onSurface = speakeasyTextPrimary,
    onSurfaceVariant = speakeasyTextSecondary
)

@Composable
fun SpeakeasyTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = SpeakeasyColorScheme, content = content)
}
