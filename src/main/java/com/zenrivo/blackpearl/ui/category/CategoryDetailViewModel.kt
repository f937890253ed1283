package com.zenrivo.blackpearl.ui.category

import com.zenrivo.blackpearl.ui.base.BaseViewModel

/** The category detail screen's view model; it holds no state of its own. */
class CategoryDetailViewModel : BaseViewModel()
