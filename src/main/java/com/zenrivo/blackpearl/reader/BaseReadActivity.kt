/*
 * Abstract base for reader screens that adds nothing beyond BaseActivity.
 */
package com.zenrivo.blackpearl.reader

import com.zenrivo.blackpearl.ui.base.BaseActivity

abstract class BaseReadActivity: BaseActivity() {
}
