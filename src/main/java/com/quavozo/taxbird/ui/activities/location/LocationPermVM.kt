package com.quavozo.taxbird.ui.activities.location

import com.quavozo.taxbird.ui.base.BaseVM

/**
 * Adds no members to BaseVM and serves as LocationPermActivity's view model type.
 */
class LocationPermVM : BaseVM() {

}
