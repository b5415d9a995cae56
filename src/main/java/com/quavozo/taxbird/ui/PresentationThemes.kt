package com.quavozo.taxbird.ui

/**
 * Defines possible themes.
 */
enum class PresentationThemes {
    ON_THEME_COLOR,
    ON_SYSTEM_COLOR
}
