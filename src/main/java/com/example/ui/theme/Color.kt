/*
 * Declares the app's fixed palette as top-level Compose colours, grouped by hue and numbered by
 * shade, so theme and screen code can refer to them by name.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is a packed ARGB value, and the leading FF byte makes every colour here fully
 * opaque.
 */
val Indigo700 = Color(0xFF4338CA)
val Indigo600 = Color(0xFF4F46E5)
val Indigo100 = Color(0xFFE0E7FF)
val Indigo50 = Color(0xFFEEF2FF)
val Indigo900 = Color(0xFF312E81)

val Slate900 = Color(0xFF0F172A)
val Slate700 = Color(0xFF334155)
val Slate500 = Color(0xFF64748B)
val Slate400 = Color(0xFF94A3B8)
val Slate200 = Color(0xFFE2E8F0)
val Slate100 = Color(0xFFF1F5F9)
val Slate50 = Color(0xFFF8FAFC)
val GrayBg = Color(0xFFF3F4F6)

val Emerald400 = Color(0xFF34D399)
val Emerald600 = Color(0xFF059669)
val Emerald100 = Color(0xFFD1FAE5)

val Orange600 = Color(0xFFEA580C)
val Orange100 = Color(0xFFFFEDD5)

val Amber600 = Color(0xFFD97706)

val Teal600 = Color(0xFF0D9488)

val Slate800 = Color(0xFF1E293B)
