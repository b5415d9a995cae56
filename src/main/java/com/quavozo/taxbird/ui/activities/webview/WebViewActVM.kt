/*
 * Empty view model that satisfies BaseActivity's type parameter and holds no state.
 */
package com.quavozo.taxbird.ui.activities.webview

import com.quavozo.taxbird.ui.base.BaseVM

class WebViewActVM : BaseVM() {
}
