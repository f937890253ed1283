package com.zenrivo.blackpearl.ui.index

import com.zenrivo.blackpearl.ui.base.BaseViewModel

/** The main screen's view model; the screen keeps its state in its tabs' own view models. */
class IndexViewModel : BaseViewModel()
