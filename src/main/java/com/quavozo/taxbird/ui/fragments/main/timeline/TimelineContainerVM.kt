/*
 * Empty view model that gives the timeline container its BaseVM type.
 */
package com.quavozo.taxbird.ui.fragments.main.timeline

import com.quavozo.taxbird.ui.base.BaseVM

class TimelineContainerVM : BaseVM() {
}
