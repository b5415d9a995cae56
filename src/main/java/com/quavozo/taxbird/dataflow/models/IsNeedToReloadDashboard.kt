/*
 * Declares an empty class whose instances carry only their type.
 */
package com.quavozo.taxbird.dataflow.models

class IsNeedToReloadDashboard
