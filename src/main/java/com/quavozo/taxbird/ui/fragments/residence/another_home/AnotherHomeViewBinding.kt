/*
 * Lists the views AnotherHomeFragment needs, so it can drive either generated layout binding the
 * same way.
 */
package com.quavozo.taxbird.ui.fragments.residence.another_home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface AnotherHomeViewBinding {
    val root: View
    val residenceHintIvBack: ImageView
    val residenceHintIv: ImageView
    val residenceHintTvSkip: TextView
    val residenceHintTvOk: TextView
    /**
     * Nullable because one of the layouts has no hint view.
     */
    val residenceHintTvHint: TextView?
}
