package com.zenrivo.blackpearl.ui.read

import androidx.lifecycle.MutableLiveData
import com.zenrivo.blackpearl.app.MyApplication2
import com.zenrivo.blackpearl.reader.settings.FlipMode
import com.zenrivo.blackpearl.reader.settings.ReadingSettings
import com.zenrivo.blackpearl.ui.base.BaseViewModel
import com.zenrivo.blackpearl.util.PrefsUtil

/**
 * The state the reading menu (ReadMenuBinding) shows: day/night mode, title, the reading paper,
 * the page-turn mode, the theme and the brightness level. Settings are kept in ReadingSettings and
 * the same "night_mode" preference ReaderViewModel reads. Chapter loading stays in ReaderViewModel:
 * reloadCurrentChapter only signals the screen, which asks its ReaderViewModel to load again.
 */
class ReadViewModel : BaseViewModel() {
    /** Set by reloadCurrentChapter; the screen answers with ReaderViewModel.loadChapterById. */
    val reloadSignal = MutableLiveData<Unit>()
    private val dayMode = MutableLiveData<Boolean>(!PrefsUtil.getBooleanOr(MyApplication2.getInstance(), "night_mode", true))
    private val titleText = MutableLiveData<String>()
    private val readPaperVisible = MutableLiveData<Boolean>(false)
    /** -1 follows the system brightness; otherwise 0..255 (see BrightnessUtils.setBrightness). */
    val brightnessLevel = MutableLiveData<Int>(-1)

    fun getDayMode(): MutableLiveData<Boolean> = dayMode
    fun getTitleText(): MutableLiveData<String> = titleText
    fun getReadPaperVisible(): MutableLiveData<Boolean> = readPaperVisible
    fun getReadModeText(): String = ReadingSettings.getInstance().flipMode.showName()

    fun toggleNightMode() {
        PrefsUtil.putBoolean(MyApplication2.getInstance(), "night_mode", dayMode.value == true)
        dayMode.value = !PrefsUtil.getBooleanOr(MyApplication2.getInstance(), "night_mode", true)
    }

    /** Moves to the next page-turn mode, after the last back to the first. */
    fun cycleReadMode() {
        val settings = ReadingSettings.getInstance()
        settings.setFlipMode((settings.flipMode.index + 1) % FlipMode.values().size)
    }

    fun selectFirstTheme() = ReadingSettings.getInstance().setTheme(1)
    fun selectSecondTheme() = ReadingSettings.getInstance().setTheme(2)
    fun selectThirdTheme() = ReadingSettings.getInstance().setTheme(3)

    fun resetBrightnessLevel() {
        brightnessLevel.value = -1
    }

    /** Raises the brightness one step (a fifth of the range), starting from the middle. */
    fun updateBrightnessLevel() {
        val level = brightnessLevel.value ?: -1
        brightnessLevel.value = if (level < 0) 128 else minOf(255, level + 51)
    }

    fun reloadCurrentChapter() {
        reloadSignal.value = Unit
    }
}
