/*
 * Three font families, each built from one bundled font file, so every weight and style asked of a
 * family is drawn from that single file.
 */
package com.example.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.example.R

val playfairDisplayFamily = FontFamily(Font(R.font.playfair_display))
val plusJakartaSansFamily = FontFamily(Font(R.font.plus_jakarta_sans))
val robotoMonoFamily = FontFamily(Font(R.font.roboto_mono))
