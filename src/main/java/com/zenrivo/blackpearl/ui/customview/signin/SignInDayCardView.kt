/*
 * Displays a card with a day index as its title and a star count after an asterisk as its content.
 * Construction inflates the layout by data binding into this FrameLayout. Setters then fill the
 * bound views, and state toggles the root's visibility.
 */
package com.zenrivo.blackpearl.ui.customview.signin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.TitleSubtitleItemBinding
import id.lovenovel.R

class SignInDayCardView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * 0 and 1 hide the root with INVISIBLE, 2 shows it, and other values change nothing. The
     * initial 0 skips the setter, so the inflated visibility holds until state is first assigned.
     */
    var state: Int = 0
        set(value) {
            when (value) {
                0 -> {
                    binding.rootLayout.visibility = View.INVISIBLE
                    field = 0
                }
                1 -> {
                    binding.rootLayout.visibility = View.INVISIBLE
                    field = 1
                }
                2 -> {
                    binding.rootLayout.visibility = View.VISIBLE
                    field = 2
                }
                else -> {}
            }
        }
    private lateinit var binding: TitleSubtitleItemBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout to this view, which must happen before any setter runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_sign_in_day_card, this, true)
    }

    fun setDayIndex(index: Int) {
        binding.titleText.text = index.toString()
    }

    fun setStarCount(count: Int) {
        binding.contentText.text = "*$count"
    }

}
