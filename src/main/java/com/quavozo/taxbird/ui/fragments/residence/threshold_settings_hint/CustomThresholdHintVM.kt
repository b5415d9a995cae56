package com.quavozo.taxbird.ui.fragments.residence.threshold_settings_hint

import com.quavozo.taxbird.ui.base.BaseVM

/**
 *  Fragment viewModel for displaying custom threshold hint
 */
class CustomThresholdHintVM: BaseVM()
