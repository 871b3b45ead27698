/*
 * Wraps Compose Modifier extensions, ColorScheme colour roles, TextAlign values and Material 3
 * composables in top-level functions of the ComposeBridge class. None adds logic: arguments pass
 * unchanged to the Kotlin original, so defaults and theming behave as in the library. Each
 * Modifier forwarder appends one element and returns the new chain, so call order is application
 * order; padding then background paints only inside the padding.
 */
@file:JvmName("ComposeBridge")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FabPosition
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/*
 * Java-callable forms of the Compose calls the Java UI files make. Their Kotlin names carry a
 * value-class hash (or a synthetic $default), which Java cannot name; each forwarder keeps the
 * parameter list of the function it calls, so the $changed/$default masks at the call sites hold.
 */

@JvmName("dp") fun dp(value: Float): Dp = Dp(value)

/**
 * Applies the same inset on every side; size 48 followed by padding 8 leaves 32 by 32 for the
 * content.
 */
@JvmName("padding") fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * Start and end follow the layout direction, so start is the right edge in right-to-left layouts.
 * Both forms share the Java name padding and differ by argument count.
 */
@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

/**
 * Width and height both take the value, within what the parent's constraints allow.
 */
@JvmName("size") fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Shifts the content without changing its measured size, so neighbours do not move. Positive x
 * moves toward the end edge and positive y moves down.
 */
@JvmName("offset") fun offset(modifier: Modifier, x: Dp, y: Dp): Modifier = modifier.offset(x, y)

@JvmName("background") @JvmOverloads
fun background(modifier: Modifier, color: Color, shape: Shape = RectangleShape): Modifier = modifier.background(color, shape)

/**
 * With enabled false the element stays, but clicks never reach onClick. From Java the lambda is a
 * Function0 that must return Unit.INSTANCE.
 */
@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Unit): Modifier = modifier.clickable(enabled = enabled, onClick = onClick)

/**
 * Animates the layout size to the new measured size when the content's size changes, instead of
 * jumping.
 */
@JvmName("animateContentSize") fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()

/**
 * Color is a value class, so the ColorScheme getters have mangled JVM names; each of these reads
 * one role from the scheme it is given.
 */
@JvmName("primary") fun primary(scheme: ColorScheme): Color = scheme.primary
@JvmName("onPrimary") fun onPrimary(scheme: ColorScheme): Color = scheme.onPrimary
@JvmName("surfaceContainer") fun surfaceContainer(scheme: ColorScheme): Color = scheme.surfaceContainer
@JvmName("secondaryContainer") fun secondaryContainer(scheme: ColorScheme): Color = scheme.secondaryContainer
@JvmName("errorContainer") fun errorContainer(scheme: ColorScheme): Color = scheme.errorContainer
@JvmName("onSurfaceVariant") fun onSurfaceVariant(scheme: ColorScheme): Color = scheme.onSurfaceVariant

/**
 * The nullable return type boxes the value class, so Java gets a TextAlign object for the Text
 * forwarder's textAlign; null there keeps the style's alignment.
 */
@JvmName("textAlignCenter") fun textAlignCenter(): TextAlign? = TextAlign.Center
@JvmName("textAlignEnd") fun textAlignEnd(): TextAlign? = TextAlign.End
@JvmName("textAlignStart") fun textAlignStart(): TextAlign? = TextAlign.Start

/**
 * Only the resting elevation is set; the other interaction states keep the library defaults.
 */
@JvmName("cardElevation")
@Composable
fun cardElevation(defaultElevation: Dp): CardElevation = CardDefaults.cardElevation(defaultElevation = defaultElevation)

/**
 * An unspecified colour or size falls back to style, which defaults to LocalTextStyle.current at
 * the calling composition. maxLines Int.MAX_VALUE sets no limit.
 */
@JvmName("Text")
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines,
    onTextLayout = onTextLayout, style = style,
)

/**
 * A null contentDescription leaves the icon undescribed for accessibility services; tint
 * Color.Unspecified draws the vector in its own colours.
 */
@JvmName("Icon")
@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/**
 * The tint is laid over the painter, so a bitmap painter with the default tint becomes a
 * one-colour silhouette; pass Color.Unspecified to keep its colours.
 */
@JvmName("Icon")
@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

/**
 * contentColorFor picks the matching on-colour when containerColor is a theme role, for example
 * onPrimaryContainer for primaryContainer. A null interactionSource makes the button remember its
 * own.
 */
@JvmName("FloatingActionButton")
@Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = androidx.compose.material3.FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, interactionSource, content)

/**
 * content receives PaddingValues covering the bars and contentWindowInsets; content that ignores
 * them is drawn under the bars.
 */
@JvmName("Scaffold")
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) = androidx.compose.material3.Scaffold(
    modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
    containerColor, contentColor, contentWindowInsets, content,
)

/**
 * Determinate form: progress 0 draws no arc, 1 a full ring and 0.25 a quarter. gapSize separates
 * the arc from its track.
 */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicator(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularDeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularDeterminateStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = androidx.compose.material3.CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap, gapSize)

/**
 * Indeterminate form: it animates until it leaves composition, and its track colour and stroke cap
 * defaults differ from the determinate form's.
 */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) = androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)

/**
 * content is passed by name, so it reaches the library's trailing content slot whatever defaulted
 * parameters stand before it.
 */
@JvmName("IconButton")
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = androidx.compose.material3.IconButton(onClick, modifier, enabled, colors, interactionSource, content = content)

/**
 * state holds the drag offset and settled value and must be remembered across recompositions.
 * backgroundContent shows behind content as it is dragged, and each enable flag allows one swipe
 * direction.
 */
@JvmName("SwipeToDismissBox")
@Composable
fun SwipeToDismissBox(
    state: SwipeToDismissBoxState,
    backgroundContent: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    enableDismissFromStartToEnd: Boolean = true,
    enableDismissFromEndToStart: Boolean = true,
    gesturesEnabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = androidx.compose.material3.SwipeToDismissBox(
    state, backgroundContent, modifier, enableDismissFromStartToEnd, enableDismissFromEndToStart, gesturesEnabled, content = content,
)
