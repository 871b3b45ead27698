@file:JvmName("Updater")

package app.ui

import androidx.compose.runtime.Composer

/*
 * Java-callable forms of androidx.compose.runtime.Updater, whose members are value-class
 * functions (constructor-impl, set-impl) that Java cannot name. The Java UI files in app.ui
 * call these under the Updater name.
 */

/** Updater.constructor-impl: the updater of a node is its composer. */
@JvmName("constructorOf") fun constructorOf(composer: Composer): Composer = composer

/** Updater.set-impl: applies the value to the node when it is new or changed. */
@JvmName("set")
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    // While inserting, the node is new, so the value is applied without comparing; otherwise only
    // a changed value is stored and applied.
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
