/*
 * Holds the diagnostic level tweak and an enum that converts its stored text into a level and a
 * number.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.stringOptionsTweak

object DebuggingTweaks
{
  // The options cover every level except Default, which supplies the default text, so stored text
  // outside these reads as "Default".
  val diagnosticLevel: String by stringOptionsTweak(
    key = "diagnosticLevel",
    group = "Debugging",
    name = "Diagnostic Level",
    default = DiagnosticLevel.Default.displayName,
    options = *DiagnosticLevel.values()
      .filter { it != DiagnosticLevel.Default }
      .map { it.displayName }
      .toTypedArray()
  )

  enum class DiagnosticLevel(val displayName: String)
  {
    Default("Default"),
    Level0("0"),
    Level1("1"),
    Level2("2"),
    Level3("3");

    // Default has no number. For example, "2" maps to Level2 and then to 2.
    val numerical: Int? get() = when (this)
    {
      Level0 -> 0
      Level1 -> 1
      Level2 -> 2
      Level3 -> 3
      else -> null
    }

    companion object
    {
      // Reverses displayName, and any unmatched text throws IllegalArgumentException.
      fun fromString(string: String): DiagnosticLevel = when (string)
      {
        Default.displayName -> Default
        Level0.displayName -> Level0
        Level1.displayName -> Level1
        Level2.displayName -> Level2
        Level3.displayName -> Level3
        else -> throw IllegalArgumentException("No ServerOption matches $string")
      }
    }
  }
}
