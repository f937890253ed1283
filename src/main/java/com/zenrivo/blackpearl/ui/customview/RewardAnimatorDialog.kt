/*
 * Shows a non-cancelable dialog with a reward message and icon, and plays a scale animation that
 * pops the content in, settles it, then shrinks it away and dismisses the dialog when the shrink
 * ends. A separate flash on ivClose runs in parallel, scaling it up and fading it out. Every
 * animator is built and started in onCreate, so the sequence runs when the dialog is first shown,
 * while the init block has already sized the window at construction. vip only chooses the icon.
 */
package com.zenrivo.blackpearl.ui.customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.DataBindingUtil
import com.zenrivo.blackpearl.binding.RelativeImageBinding
import com.orhanobut.logger.Logger
import id.lovenovel.R

/**
 * rewardTip becomes the message text; vip is read only in onCreate, so it has to be set before the
 * dialog is shown.
 */
class RewardAnimatorDialog(
        context: Context,
        private val rewardTip: String,
        private var vip: Boolean = false) : Dialog(context, R.style.CustomDialogStyle) {

    /**
     * These are assigned only in onCreate; reading one of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var objectAnimatorA1: ObjectAnimator
    lateinit var objectAnimatorA2: ObjectAnimator
    lateinit var objectAnimatorA3: ObjectAnimator
    lateinit var objectAnimatorA4: ObjectAnimator
    lateinit var objectAnimatorA5: ObjectAnimator
    lateinit var objectAnimatorA6: ObjectAnimator
    /**
     * The B animators drive the flash on ivClose, not the content.
     */
    lateinit var objectAnimatorB1: ObjectAnimator
    lateinit var objectAnimatorB2: ObjectAnimator
    lateinit var objectAnimatorB3: ObjectAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the !! below throws if inflation returns null.
        val binding: RelativeImageBinding? = DataBindingUtil.inflate<RelativeImageBinding>(LayoutInflater.from(context), R.layout.view_reward_animator_dialog, null, false)
        //set dialog style
        setContentView(binding!!.root)
        // The back key cannot dismiss the dialog; the end listener of A5 closes it.
        setCancelable(false)
        //get reward result
        if (vip) binding.ivIcon.setImageResource(R.drawable.icon_reward_vip)
        // Loads the font from assets on every onCreate; createFromAsset throws if the asset is
        // missing.
        val typeface = Typeface.createFromAsset(context.assets, "fonts/A.ttf")
        binding.tvText.typeface = typeface
        binding.tvText.text = rewardTip
        //Define scaleX scaleY enlarge, shrink, zoom animator of reward image
        objectAnimatorA1 = ObjectAnimator.ofFloat(binding.viewContent, "scaleX", 0.0f, 1.2f)
        objectAnimatorA2 = ObjectAnimator.ofFloat(binding.viewContent, "scaleY", 0.0f, 1.2f)
        objectAnimatorA1.interpolator = AccelerateDecelerateInterpolator()
        objectAnimatorA1.interpolator = AccelerateDecelerateInterpolator()
        // Going from 1.2 back to 1.0 after the 0 to 1.2 growth makes the content overshoot, then
        // settle.
        objectAnimatorA3 = ObjectAnimator.ofFloat(binding.viewContent, "scaleX", 1.2f, 1.0f)
        objectAnimatorA4 = ObjectAnimator.ofFloat(binding.viewContent, "scaleY", 1.2f, 1.0f)
        // Shrinks the content from full size to nothing just before the dismiss.
        objectAnimatorA5 = ObjectAnimator.ofFloat(binding.viewContent, "scaleX", 1.0f, 0.0f)
        objectAnimatorA6 = ObjectAnimator.ofFloat(binding.viewContent, "scaleY", 1.0f, 0.0f)
        //set duration and startswith delay
        objectAnimatorA1.duration = 400
        objectAnimatorA2.duration = 400
        objectAnimatorA3.duration = 250
        objectAnimatorA4.duration = 250
        objectAnimatorA5.duration = 350
        objectAnimatorA6.duration = 350
        // Timeline: A1/A2 run from 0 to 400 ms, A3/A4 from 400 to 650 ms, and then, after this
        // 1000 ms delay, A5/A6 run from 1650 to 2000 ms, so the content rests at full size for
        // about one second.
        objectAnimatorA5.startDelay = 1000
        objectAnimatorA6.startDelay = 1000
        //add listener of objectAnimatorA5
        objectAnimatorA5.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Dismissing from here ties the dialog's lifetime to the shrink animation; Android
            // also calls onAnimationEnd after a cancel.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    dismiss()
                } catch (e: IllegalArgumentException) {
                    // dismiss can throw IllegalArgumentException when the window is no longer
                    // attached; the error is logged instead of propagating.
                    Logger.e("dismiss error" + e.message)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        //create AnimatorSet instance
        val animatorSet = AnimatorSet()
        //play shrink after enlarge, then hide.
        animatorSet.play(objectAnimatorA3).with(objectAnimatorA4)
                .after(objectAnimatorA1).after(objectAnimatorA2)
                .before(objectAnimatorA5).before(objectAnimatorA6)
        // Every builder call refers to A3: A1 and A2 come before it, A4 plays with it, and A5 and
        // A6 follow it.
        animatorSet.start()
        //create reward 闪光 flash
        objectAnimatorB1 = ObjectAnimator.ofFloat(binding.ivClose, "scaleX", 0.0f, 1.1f)
        objectAnimatorB2 = ObjectAnimator.ofFloat(binding.ivClose, "scaleY", 0.0f, 1.1f)
        objectAnimatorB1.duration = 450
        objectAnimatorB2.duration = 450
        objectAnimatorB1.startDelay = 650
        objectAnimatorB2.startDelay = 650
        objectAnimatorB1.interpolator = AccelerateDecelerateInterpolator()
        objectAnimatorB2.interpolator = AccelerateDecelerateInterpolator()
        //define Alpha flash
        objectAnimatorB3 = ObjectAnimator.ofFloat(binding.ivClose, "alpha", 1.0f, 0.0f)
        objectAnimatorB3.startDelay = 950
        objectAnimatorB3.duration = 200
        //add listener of objectAnimatorB1
        objectAnimatorB1.addListener(FlashStartListener(binding))
        // Started right after animatorSet, so the two schedules share the same time origin: B1/B2
        // scale from 650 to 1100 ms, and B3 fades from 950 to 1150 ms, all while the content sits
        // at full size.
        val flashSet = AnimatorSet()
        flashSet.play(objectAnimatorB1).with(objectAnimatorB2).with(objectAnimatorB3)
        flashSet.start()
    }

    //listener of objectAnimatorB1
    class FlashStartListener constructor(private val binding: RelativeImageBinding) : Animator.AnimatorListener {
        /**
         * Only B1 carries this listener, and it makes ivClose visible when B1 starts.
         */
        override fun onAnimationStart(animation: Animator) {
            binding.ivClose.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Runs at construction, before onCreate. With MATCH_PARENT width and 120 px of horizontal
     * decorView padding, the content spans the screen width minus 240 px.
     */
    init {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(120, 0, 120, 0)
        val lp = window?.attributes
        lp!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are assigned back to the window so that the changed height and width take
        // effect.
        window!!.attributes = lp
    }
}
