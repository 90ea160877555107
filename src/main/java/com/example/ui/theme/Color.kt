/*
 * Two fixed colour sets. The dark speakeasy values feed the Material dark scheme built in
 * Theme.kt. The light ledger values are not part of that scheme, so they do not follow
 * MaterialTheme colours.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// Speakeasy night palette: light text on dark cards, dark text on the brass accents.
val speakeasyCharcoal = Color(0xFF16130F)
/**
 * Each literal is 0xAARRGGBB, and the FF alpha byte makes every colour here fully opaque.
 */
val speakeasyCard = Color(0xFF231E18)
val speakeasyCardElevated = Color(0xFF2F281F)
val speakeasyBrass = Color(0xFFD4A84B)
val speakeasyBrassLight = Color(0xFFF0CF86)
val speakeasyBronze = Color(0xFF8A6236)
val speakeasyTextPrimary = Color(0xFFF7EFDF)
val speakeasyTextSecondary = Color(0xFFCBBFA8)
val speakeasyTextMuted = Color(0xFFA09480)

// Ledger paper palette: dark ink on light paper.
val ledgerPaper = Color(0xFFFBF6EA)
val ledgerPaperCallout = Color(0xFFF3E9D0)
val ledgerPaperSubtle = Color(0xFFF6F0E2)
val ledgerInk = Color(0xFF1F1A14)
val ledgerInkSecondary = Color(0xFF5A4E3E)
val ledgerBorder = Color(0xFFC9B794)
val ledgerAlertBg = Color(0xFFFCE8E1)
val ledgerAlertInk = Color(0xFF8F2A14)
val ledgerPlanBg = Color(0xFFE6F1EA)
val ledgerPlanBorder = Color(0xFF4C8A63)
val ledgerPlanInk = Color(0xFF1D5234)
