/*
 * Keeps the reading menu's observable state and turns menu taps into changes of the shared
 * ReadingSettings plus a signal. Taps that affect layout (page-turn mode, line spacing, text size)
 * emit layoutSignal, and reloadSignal asks the screen to reload. The view model itself never pages
 * or loads text. Day mode is derived from the stored night_mode flag, which reads as true when
 * unset, so a first start opens in night mode.
 */
package com.zenrivo.blackpearl.ui.read

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.app.MyApplication2
import com.zenrivo.blackpearl.reader.settings.FlipMode
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.PrefsUtil

/**
 * The state the reading menu (ReadMenuBinding) shows: day/night mode, title, the reading paper,
 * the page-turn mode, the text size, line spacing and the brightness level. Settings are kept in ReadingSettings and
 * the same "night_mode" preference ReaderViewModel reads. Chapter loading stays in ReaderViewModel:
 * reloadCurrentChapter only signals the screen, which asks its ReaderViewModel to load again.
 */
class ReadViewModel : BaseViewModel() {
    /** Set by reloadCurrentChapter; the screen answers with ReaderViewModel.loadChapterById. */
    val reloadSignal = MutableLiveData<Unit>()
    private val dayMode = MutableLiveData<Boolean>(!PrefsUtil.getBooleanOr(MyApplication2.getInstance(), "night_mode", true))
    private val titleText = MutableLiveData<String>()
    private val readPaperVisible = MutableLiveData<Boolean>(false)
    /** -1 follows the system brightness; otherwise 0..255 from the brightness seek bar (see BrightnessUtils.setBrightness). */
    val brightnessLevel = MutableLiveData<Int>(-1)
    /** Set when the text size, line spacing or page-turn mode changed; the screen pages the chapter again. */
    val layoutSignal = MutableLiveData<Unit>()

    fun getDayMode(): MutableLiveData<Boolean> = dayMode
    fun getTitleText(): MutableLiveData<String> = titleText
    fun getReadPaperVisible(): MutableLiveData<Boolean> = readPaperVisible
    fun getReadModeText(): String = ReadingSettings.getInstance().flipMode.showName()

    fun toggleNightMode() {
        // Storing the old day value as night_mode flips it: day true stores night_mode true.
        // dayMode is then read back from the preference, so the two always agree; for example,
        // true becomes false.
        PrefsUtil.putBoolean(MyApplication2.getInstance(), "night_mode", dayMode.value == true)
        dayMode.value = !PrefsUtil.getBooleanOr(MyApplication2.getInstance(), "night_mode", true)
    }

    /** Moves to the next page-turn mode, after the last back to the first. */
    fun cycleReadMode() {
        val settings = ReadingSettings.getInstance()
        // With n modes, the last index n - 1 wraps round to (n - 1 + 1) % n = 0.
        settings.setFlipMode((settings.flipMode.index + 1) % FlipMode.values().size)
        layoutSignal.value = Unit
    }

    /**
     * The three line-spacing buttons (read_menu_line_x/xx/xxx) call these: LineSpacing L, M, S.
     * The five themes are the activity's selectTheme* (its btnTheme0..4).
     */
    fun selectFirstTheme() = selectLineSpacing(0)
    fun selectSecondTheme() = selectLineSpacing(1)
    fun selectThirdTheme() = selectLineSpacing(2)

    private fun selectLineSpacing(index: Int) {
        ReadingSettings.getInstance().setLineSpacing(index)
        // Every spacing tap repages the chapter, even when the same index is picked again.
        layoutSignal.value = Unit
    }

    /** The font-small button (ic_read_font_small): one text size smaller, down to 12. */
    fun resetBrightnessLevel() {
        // The signal fires only when decreaseTextSize reports a change, so a tap at the smallest
        // size causes no repaging; the larger-size button below works the same way.
        if (ReadingSettings.getInstance().decreaseTextSize()) layoutSignal.value = Unit
    }

    /** The font-large button (ic_read_font_large): one text size larger, up to 30. */
    fun updateBrightnessLevel() {
        if (ReadingSettings.getInstance().increaseTextSize()) layoutSignal.value = Unit
    }

    fun reloadCurrentChapter() {
        reloadSignal.value = Unit
    }
}
