// Stand-in for the tweaks library (not served here): tweak values are the values stored under
// the tweaks' keys in SharedPreferences, else their defaults, and action tweaks are kept by key.
// No tweak panel is shown here, so the names, groups and panel settings are not used.
package com.welvotec.shakytweaks

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty

object ShakyTweaks
{
  private var preferences: SharedPreferences? = null
  private val actions = ConcurrentHashMap<String, () -> Unit>()

  /** Opens the SharedPreferences the tweak values are read from; until then each tweak reads its default. */
  fun init(context: Context) {
    preferences = context.getSharedPreferences("shakytweaks", Context.MODE_PRIVATE)
  }

  /** Would open the tweak panel on a shake key; there is no panel here, so it does nothing. */
  fun onKeyDown(context: Context, keyCode: Int) {}

  /** Stores a tweak value, as the tweak panel does (null clears it back to the default). */
  fun set(key: String, value: Any?) {
    val editor = checkNotNull(preferences) { "ShakyTweaks.init was not called" }.edit()
    when (value) {
      null -> editor.remove(key)
      is Boolean -> editor.putBoolean(key, value)
      is Float -> editor.putFloat(key, value)
      is Int -> editor.putInt(key, value)
      is Long -> editor.putLong(key, value)
      else -> editor.putString(key, value.toString())
    }
    editor.commit()
  }

  /** Runs the action tweak registered under [key], as its panel button does. */
  fun runAction(key: String) = actions.getValue(key)()

  internal fun stored(key: String): Any? = preferences?.all?.get(key)

  internal fun register(key: String, action: () -> Unit) {
    actions[key] = action
  }
}

private fun <T> tweak(key: String, read: (Any?) -> T) = ReadOnlyProperty<Any?, T> { _, _ -> read(ShakyTweaks.stored(key)) }

private fun Any?.toNumber(): Number? = this as? Number ?: (this as? String)?.toDoubleOrNull()

fun booleanTweak(key: String, group: String, name: String, default: Boolean, storeValue: Boolean = default) =
  tweak(key) { it as? Boolean ?: default }

fun stringTweak(key: String, group: String, name: String, default: String?, storeValue: String? = default) =
  tweak(key) { it as? String ?: default }

/** A stored value that is neither the default nor one of the options reads as the default. */
fun stringOptionsTweak(key: String, group: String, name: String, default: String, vararg options: String) =
  tweak(key) { value -> (value as? String)?.takeIf { it == default || it in options } ?: default }

/** The stored value is kept within min..max. */
fun doubleTweak(key: String, group: String, name: String, default: Double, min: Double, max: Double, step: Double) =
  tweak(key) { (it.toNumber()?.toDouble() ?: default).coerceIn(min, max) }

fun floatTweak(key: String, group: String, name: String, default: Float, min: Float, max: Float, step: Float) =
  tweak(key) { (it.toNumber()?.toFloat() ?: default).coerceIn(min, max) }

/** Keeps [action] under [key] for [ShakyTweaks.runAction]. */
fun registerActionTweak(key: String, group: String, name: String, action: () -> Unit) = ShakyTweaks.register(key, action)
