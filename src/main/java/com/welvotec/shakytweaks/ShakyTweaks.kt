package com.welvotec.shakytweaks

import android.content.Context

/**
 * Both functions have empty bodies, so calling them never has any effect.
 */
object ShakyTweaks
{

  fun init(context: Context) {}

  fun onKeyDown(context: Context, keyCode: Int) {}

}
