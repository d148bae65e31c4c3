/*
 * Builds the app's Material 3 theme for Compose: it defines fixed color schemes and a composable
 * that picks one, then wraps its content in MaterialTheme with that scheme and the shared
 * Typography. Control runs from the caller's designStyle, darkTheme and dynamicColor, through the
 * when-selection, to the providers that descendants read from. A DesignStyleProps value is
 * published through LocalDesignStyleProps in the same call, so content must be placed inside
 * MyApplicationTheme to see both the colors and those props.
 */
package com.example.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Code that reads this local outside any provider gets a freshly built default DesignStyleProps.
 * Because the local is static, replacing the provided value recomposes the whole provided subtree
 * rather than only the readers.
 */
val LocalDesignStyleProps = staticCompositionLocalOf { DesignStyleProps() }

private val DarkSurface = Slate800

/**
 * Only the listed roles are set here; every other Material 3 role keeps the default value that
 * darkColorScheme gives it.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Indigo100,
    onPrimary = Slate900,

    secondary = Slate200,
    onSecondary = Slate900,

    tertiary = Emerald400,

    background = Slate900,
    onBackground = Color.White,
    surface = DarkSurface,
    onSurface = Color.White
)

/**
 * This light scheme also sets surfaceVariant, onSurfaceVariant and outline, which the dark scheme
 * leaves at their library defaults.
 */
private val SleekColorScheme = lightColorScheme(
    primary = Indigo700,
    onPrimary = Color.White,

    secondary = Slate700,
    onSecondary = Color.White,

    tertiary = Orange600,

    background = GrayBg,
    onBackground = Slate900,
    surface = Color.White,
    onSurface = Slate900,
    surfaceVariant = Slate100,
    onSurfaceVariant = Slate700,
    outline = Slate200
)

/**
 * Color(Long) reads the value as ARGB, so the leading 0xFF makes each of these colors fully
 * opaque.
 */
private val HighDensityPrimary = Color(0xFF0F172A)
private val HighDensitySecondary = Color(0xFF0D9488)
private val HighDensityTertiary = Color(0xFF0EA5E9)
private val HighDensityBackground = Color(0xFFF3F4F6)

private val HighDensityColorScheme = lightColorScheme(
    primary = HighDensityPrimary,
    onPrimary = Color.White,

    secondary = HighDensitySecondary,
    onSecondary = Color.White,

    tertiary = HighDensityTertiary,

    background = HighDensityBackground,
    onBackground = Color(0xFF111827),
    surface = Color.White,
    onSurface = Color(0xFF111827),
    surfaceVariant = Color(0xFFE5E7EB),
    onSurfaceVariant = Color(0xFF374151),
    outline = Color(0xFFD1D5DB)
)

private val ProfessionalPrimary = Color(0xFF1E3A8A)
private val ProfessionalSecondary = Color(0xFF475569)
private val ProfessionalTertiary = Color(0xFFB45309)
private val ProfessionalBackground = Color(0xFFF8FAFC)

private val ProfessionalPolishColorScheme = lightColorScheme(
    primary = ProfessionalPrimary,
    onPrimary = Color.White,

    secondary = ProfessionalSecondary,
    onSecondary = Color.White,

    tertiary = ProfessionalTertiary,

    background = ProfessionalBackground,
    onBackground = Color(0xFF0F172A),
    surface = Color.White,
    onSurface = Color(0xFF0F172A),
    surfaceVariant = Color(0xFFF1F5F9),
    onSurfaceVariant = Color(0xFF334155),
    outline = Color(0xFFCBD5E1)
)

private val VibrantPrimary = Color(0xFFC026D3)
private val VibrantSecondary = Color(0xFFEA580C)
private val VibrantTertiary = Color(0xFF0D9488)
private val VibrantBackground = Color(0xFFFFF7ED)

private val VibrantColorScheme = lightColorScheme(
    primary = VibrantPrimary,
    onPrimary = Color.White,

    secondary = VibrantSecondary,
    onSecondary = Color.White,

    tertiary = VibrantTertiary,

    background = VibrantBackground,
    onBackground = Color(0xFF431407),
    surface = Color.White,
    onSurface = Color(0xFF431407),
    surfaceVariant = Color(0xFFFFEDD5),
    onSurfaceVariant = Color(0xFF9A3412),
    outline = Color(0xFFFED7AA)
)

private val CleanPrimary = Color(0xFF000000)
private val CleanSecondary = Color(0xFF1F2937)
private val CleanTertiary = Color(0xFF374151)

private val CleanUtilityColorScheme = lightColorScheme(
    primary = CleanPrimary,
    onPrimary = Color.White,

    secondary = CleanSecondary,
    onSecondary = Color.White,

    tertiary = CleanTertiary,

    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
    surfaceVariant = Color(0xFFF9FAFB),
    onSurfaceVariant = Color(0xFF111827),
    outline = Color(0xFF111827)
)

/**
 * The design styles by name, in the order the settings screen lists them: each light colour scheme
 * with its paddings, corners and button height. Sleek Interface is the default of AppPrefs and of
 * DesignStyleProps.
 */
val designStyles: Map<String, Pair<ColorScheme, DesignStyleProps>> = mapOf(
    "Sleek Interface" to (SleekColorScheme to DesignStyleProps()),
    "High Density" to (HighDensityColorScheme to DesignStyleProps(
        normalPadding = 8.dp, smallPadding = 4.dp, extraSmallPadding = 2.dp, cardCorner = 6.dp,
        buttonCorner = 6.dp, buttonHeight = 40.dp, useCompactText = true, currentStyleName = "High Density"
    )),
    "Professional Polish" to (ProfessionalPolishColorScheme to DesignStyleProps(
        cardCorner = 12.dp, buttonCorner = 8.dp, buttonHeight = 48.dp, currentStyleName = "Professional Polish"
    )),
    "Vibrant" to (VibrantColorScheme to DesignStyleProps(
        normalPadding = 18.dp, smallPadding = 10.dp, extraSmallPadding = 6.dp, cardCorner = 28.dp,
        buttonCorner = 26.dp, buttonHeight = 56.dp, currentStyleName = "Vibrant"
    )),
    "Clean Utility" to (CleanUtilityColorScheme to DesignStyleProps(
        normalPadding = 12.dp, smallPadding = 6.dp, extraSmallPadding = 2.dp, cardCorner = 2.dp,
        buttonCorner = 2.dp, buttonHeight = 48.dp, currentStyleName = "Clean Utility"
    ))
)

@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    designStyle: String = "Sleek Interface",
    content: @Composable () -> Unit
) {
    val baseColorScheme = designStyles[designStyle]?.first ?: SleekColorScheme

    // The chosen style's paddings, corners and button height (Sleek Interface's for an unknown
    // name), handed to descendants through the provider below.
    val designStyleProps = designStyles[designStyle]?.second ?: DesignStyleProps()

    // The branches are tested in order, so dynamic color wins over darkTheme whenever it applies.
    // For example, with dynamicColor true on SDK 30 and darkTheme true, the first check fails and
    // DarkColorScheme is used.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The dynamic schemes need an Android Context, which is read from the composition
            // here. This means the function must run inside a composition that supplies
            // LocalContext.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> baseColorScheme
    }

    // The provider wraps MaterialTheme, so content can read both LocalDesignStyleProps and
    // MaterialTheme's colors and typography.
    CompositionLocalProvider(
        LocalDesignStyleProps provides designStyleProps
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
