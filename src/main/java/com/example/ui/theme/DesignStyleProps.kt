/*
 * Gathers one visual style's spacing, corner radii, button height and text density into a single
 * immutable value.
 */
package com.example.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The defaults form the style named by currentStyleName.
 */
data class DesignStyleProps(
    val normalPadding: Dp = 16.dp,
    val smallPadding: Dp = 8.dp,
    val extraSmallPadding: Dp = 4.dp,
    val cardCorner: Dp = 20.dp,
    val buttonCorner: Dp = 16.dp,
    val buttonHeight: Dp = 52.dp,
    val useCompactText: Boolean = false,
    val currentStyleName: String = "Sleek Interface"
)
