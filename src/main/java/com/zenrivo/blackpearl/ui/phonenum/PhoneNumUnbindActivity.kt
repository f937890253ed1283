/*
 * Shows the phone number from the launching intent and lets the user unbind it with a code that is
 * sent on request. A watcher on the code field restyles the field and the unbind button and sets
 * canUnbind, which unbind checks before it calls PhoneNumViewModel.unbindPhone. A true
 * sendCodeResult starts a one-second countdown on the code label; the countdown is held in
 * disposables, and resetCodeButton cancels it and restores the label. A true unbindResult opens
 * PhoneNumBindActivity and finishes this screen, and false clears the code field.
 */
package com.zenrivo.blackpearl.ui.phonenum

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import app.common.activityViewModel
import com.zenrivo.blackpearl.binding.PhoneNumUnbindBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.util.CommonUtils
import id.lovenovel.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PhoneNumUnbindActivity : BaseActivity() {

    private lateinit var binding: PhoneNumUnbindBinding
    @get:JvmName("viewModelValue") // its getter would clash with getViewModel()
    private val viewModel by lazy {
        activityViewModel(PhoneNumViewModel::class.java)
    }
    override fun getViewModel(): PhoneNumViewModel? {
        return viewModel
    }
    /**
     * Read once from the "phone" extra in onCreate and only displayed; it may be null if the extra
     * is absent.
     */
    private var phone: String? = null
    /**
     * Set by the code field watcher: true only while the field holds at least four characters, and
     * unbind does nothing while it is false.
     */
    private var canUnbind = false
    /**
     * Cleared on each countdown tick below the limit and restored by resetCodeButton; requestCode
     * sends nothing while it is false.
     */
    private var canRequestCode = true
    /**
     * Length of the countdown; the timer resets the label once its tick value reaches this number.
     */
    private val countdownSeconds = 60
    /**
     * Holds the countdown subscription so resetCodeButton and onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneNumUnbindBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        phone = intent.getStringExtra("phone")
        binding.tvPhoneNum.text = phone
        binding.edCode.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    binding.edCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_large).toFloat())
                    binding.edCode.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    // Four characters is the threshold: "123" keeps the inactive background with
                    // canUnbind false, and "1234" switches the button style and sets canUnbind
                    // true.
                    if (s.length >= 4) {
                        binding.btnUnbind.setBackgroundResource(R.drawable.bg_button_second)
                        binding.btnUnbind.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                        canUnbind = true
                    } else {
                        binding.btnUnbind.setBackgroundResource(R.drawable.bg_button_received)
                        binding.btnUnbind.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                        canUnbind = false
                    }
                } else {
                    // An empty field goes back to the medium, normal-weight style and disables
                    // unbinding, which also happens after a failed unbind clears the text.
                    binding.edCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_medium).toFloat())
                    binding.edCode.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    canUnbind = false
                    binding.btnUnbind.setBackgroundResource(R.drawable.bg_button_received)
                    binding.btnUnbind.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.sendCodeResult.observe(this, Observer {
            if (it) {
                // Ticks once per second until the countdown has run out
                disposables.add(Flowable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // interval emits 0, 1, 2 and so on, one second apart. The label reads 60
                        // at one second (60 - 0) and 45 when the tick is 15, and the tick of 60,
                        // after 61 seconds, resets the button.
                        if (it >= countdownSeconds) {
                            resetCodeButton()
                        } else {
                            canRequestCode = false
                            binding.tvGetCode.text = getString(R.string.code_request_count_down, countdownSeconds - it)
                        }
                    }, {
                        resetCodeButton()
                    }))
                // Shows the full count at once, because the first tick only arrives after one
                // second.
                binding.tvGetCode.text = getString(R.string.code_request_count_down, countdownSeconds)
                binding.tvGetCode.setTextColor(CommonUtils.getColorCompat(R.color.colorDarkGray))
            }
        })

        viewModel.unbindResult.observe(this, Observer {
            if (it) {
                startActivity(Intent(this, PhoneNumBindActivity::class.java))
                finish()
            } else {
                // Clearing the field runs the watcher's empty branch, so canUnbind stays off until
                // a new code is typed.
                binding.edCode.setText("")
            }
        })
    }

    override fun onDestroy() {
        // Cancels any running countdown before the views go away.
        resetCodeButton()
        super.onDestroy()
    }

    private fun resetCodeButton() {
        disposables.clear()
        canRequestCode = true
        binding.tvGetCode.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
        binding.tvGetCode.text = CommonUtils.getStringRes(R.string.get_phone_code)
    }

    fun requestCode(view: View) {
        if (canRequestCode) {
            // No phone number is passed, and 2 is forwarded as the type argument.
            viewModel.sendCode(null, 2)
        }
    }

    fun sendEmail(view: View) {
        CommonUtils.startActivitySafely(this, Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:${CommonUtils.getStringRes(R.string.email_address)}")))
    }

    fun unbind(view: View) {
        if (canUnbind) {
            // Only the typed code is sent; the number shown on screen is not part of the request.
            viewModel.unbindPhone(binding.edCode.text.toString())
        }
    }
}
