/*
 * Binds a phone number to the account in two steps: the user types a number, asks the view model
 * for a code, then types the code. Text watchers on the two edit fields set canSubmit and call
 * bindPhone. The sendCodeResult and bindResult observers switch between the number and code views,
 * run a 60-second resend countdown, or close the screen. codeSent, canSubmit and canResend are
 * shared by the watchers, the observer callbacks and the click handlers. observeViewModel wires
 * the results back into this flow.
 */
package com.zenrivo.blackpearl.ui.phonenum

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import app.common.ActivityViewModels
import com.zenrivo.blackpearl.binding.PhoneNumBindBinding
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog
import com.zenrivo.blackpearl.util.CommonUtils
import id.lovenovel.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PhoneNumBindActivity : BaseActivity() {
    private lateinit var binding: PhoneNumBindBinding
    /**
     * Becomes true on the first successful send. While it is true, back presses ask for
     * confirmation, and later sends do not switch the views again.
     */
    private var codeSent = false
    /**
     * Only the phone watcher sets this, and it is true only while the number field holds at least
     * 8 characters.
     */
    private var canSubmit = false
    /**
     * The lazy delegate creates the view model on the first getViewModel call, so the activity is
     * already constructed when it is looked up.
     */
    private val viewModelLazy = lazy { ActivityViewModels.activityViewModel(this, PhoneNumViewModel::class.java) }
    override fun getViewModel(): PhoneNumViewModel {
        return viewModelLazy.value
    }

    private val disposables = CompositeDisposable()
    /**
     * Cleared on every countdown tick and set back to true by resetResendButton. sendAgain checks
     * it.
     */
    private var canResend = true
    /**
     * Countdown length in seconds. The tick whose value reaches this number ends the countdown.
     */
    private val countDownSeconds = 60
    /**
     * Once a code is sent, back asks the user to confirm instead of leaving. Choosing option 1
     * restores the number view, clears the code and stops the countdown. Any other choice keeps
     * the code view as it is.
     */
    override fun onBackPressed() {
        if (codeSent) {
            val title = CommonUtils.getStringRes(R.string.tip_for_exit_code)
            val leftTip = CommonUtils.getStringRes(R.string.option_wait)
            val rightTip = CommonUtils.getStringRes(R.string.option_not_wait)
            val dialogListener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onOptionChosen(optionIndex: Int) {
                    // option 1 gives up waiting and returns to the phone number input
                    if (optionIndex == 1) {
                        binding.viewPhoneNum.visibility = View.VISIBLE
                        binding.viewCode.visibility = View.GONE
                        codeSent = false
                        binding.etCode.setText("")
                        resetResendButton()
                    }
                }
            }
            ConfirmDialog(this, null, title, rightTip, leftTip, false, 0, dialogListener).show()
        } else super.onBackPressed()
    }

    /**
     * Same confirmation flow as onBackPressed, for the on-screen back control.
     */
    override fun back(view: View) {
        if (codeSent) {
            val title = CommonUtils.getStringRes(R.string.tip_for_exit_code)
            val leftTip = CommonUtils.getStringRes(R.string.option_wait)
            val rightTip = CommonUtils.getStringRes(R.string.option_not_wait)
            val dialogListener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onOptionChosen(optionIndex: Int) {
                    // option 1 gives up waiting and returns to the phone number input
                    if (optionIndex == 1) {
                        binding.viewPhoneNum.visibility = View.VISIBLE
                        binding.viewCode.visibility = View.GONE
                        codeSent = false
                        binding.etCode.setText("")
                        resetResendButton()
                    }
                }
            }
            ConfirmDialog(this, null, title, rightTip, leftTip, false, 0, dialogListener).show()
        } else super.back(view)
    }

    /**
     * Ignored while the countdown runs. Otherwise it resends to the current number with the same
     * second argument that next uses.
     */
    fun sendAgain(view: View) {
        if (canResend) {
            getViewModel().sendCode(binding.etPhoneNum.text.toString(), 1)
        }
    }

    /**
     * Ignored until the number field has reached 8 characters.
     */
    fun next(view: View) {
        if (canSubmit) {
            getViewModel().sendCode(binding.etPhoneNum.text.toString(), 1)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = PhoneNumBindBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // Mirrors the hidden code field into four single-character boxes and blanks the unused
        // ones. For example, "12" shows "1" and "2" and clears boxes 3 and 4. With four or more
        // characters, only the first four are shown.
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString()
                if (content.length >= 4) {
                    binding.tvCode1.text = content[0].toString()
                    binding.tvCode2.text = content[1].toString()
                    binding.tvCode3.text = content[2].toString()
                    binding.tvCode4.text = content[3].toString()
                    // Runs on every edit that leaves four or more characters. It passes the full
                    // field text, not just the four shown characters.
                    getViewModel().bindPhone(binding.etPhoneNum.text.toString(), content)
                } else if (content.length >= 3) {
                    binding.tvCode1.text = content[0].toString()
                    binding.tvCode2.text = content[1].toString()
                    binding.tvCode3.text = content[2].toString()
                    binding.tvCode4.text = ""
                } else if (content.length >= 2) {
                    binding.tvCode1.text = content[0].toString()
                    binding.tvCode2.text = content[1].toString()
                    binding.tvCode3.text = ""
                    binding.tvCode4.text = ""
                } else if (content.length >= 1) {
                    binding.tvCode1.text = content[0].toString()
                    binding.tvCode2.text = ""
                    binding.tvCode3.text = ""
                    binding.tvCode4.text = ""
                } else {
                    binding.tvCode1.text = ""
                    binding.tvCode2.text = ""
                    binding.tvCode3.text = ""
                    binding.tvCode4.text = ""
                }
            }
        })
        // A non-empty number is drawn large and bold, an empty one medium and normal. The next
        // button is enabled only at 8 or more characters. For example, 7 digits keep it disabled,
        // and typing an eighth enables it.
        binding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    binding.etPhoneNum.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.text_size_large).toFloat()
                    )
                    binding.etPhoneNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    if (editable.length >= 8) {
                        binding.btnNextStep.setBackgroundResource(R.drawable.bg_button_second)
                        binding.btnNextStep.setTextColor(CommonUtils.getColorCompat(R.color.colorBlack))
                        canSubmit = true
                    } else {
                        binding.btnNextStep.setBackgroundResource(R.drawable.bg_button_received)
                        binding.btnNextStep.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                        canSubmit = false
                    }
                } else {
                    binding.etPhoneNum.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.text_size_medium).toFloat()
                    )
                    binding.etPhoneNum.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    binding.btnNextStep.setBackgroundResource(R.drawable.bg_button_received)
                    binding.btnNextStep.setTextColor(CommonUtils.getColorCompat(R.color.colorWhite))
                    canSubmit = false
                }
            }
        })
    }

    /**
     * clear() disposes the running interval but keeps the container usable, so a later
     * startCountDown can add a new one.
     */
    private fun resetResendButton() {
        disposables.clear()
        canResend = true
        binding.tvGetCode.setTextColor(CommonUtils.getColorCompat(R.color.colorFourthPrimary))
        binding.tvGetCode.text = CommonUtils.getStringRes(R.string.send_again)
    }

    /**
     * Routes the send-code result and the bind result to their handlers, tied to this activity's
     * lifecycle.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().sendCodeResult.observe(this, Observer { value: Boolean? ->
            onCodeSentChanged(
                value
            )
        })
        getViewModel().bindResult.observe(this, Observer { value: Boolean? ->
            onBindFinished(
                value
            )
        })
    }

    /**
     * Stops the countdown so that no tick touches the views after the activity is destroyed.
     */
    override fun onDestroy() {
        resetResendButton()
        super.onDestroy()
    }

    /**
     * interval emits 0, 1, 2 and so on, one per second, and the label shows 60 minus the tick
     * value. Tick 0 shows 60, tick 59 shows 1, and tick 60 (about 61 seconds after the start)
     * resets the button.
     */
    private fun onCountDownTick(time: Long) {
        if (time >= countDownSeconds) resetResendButton() else {
            canResend = false
            binding.tvGetCode.text =
                getString(R.string.code_request_count_down, countDownSeconds - time)
        }
    }

    /**
     * Any error in the interval ends the countdown and re-enables resending.
     */
    private fun onCountDownError(e: Throwable?) {
        resetResendButton()
    }

    /**
     * A null value throws because of the !! operator. A false value changes nothing. The first
     * true swaps to the code view and shows the tip followed by the number. Each true, including
     * those from resends, starts a countdown.
     */
    private fun onCodeSentChanged(value: Boolean?) {
        if (value!! && !codeSent) {
            codeSent = true
            binding.viewPhoneNum.visibility = View.GONE
            binding.viewCode.visibility = View.VISIBLE
            binding.etCode.requestFocus()
            binding.tvResultPhone.text =
                CommonUtils.getStringRes(R.string.tip_code_sent) + binding.etPhoneNum.text
        }
        if (value) {
            startCountDown()
        }
    }

    /**
     * The interval ticks off the main thread and is observed on the main thread so the label can
     * be updated. The label shows the full 60 in grey right away, before the first tick.
     */
    private fun startCountDown() {
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value: Long -> onCountDownTick(value) },
                    { value: Throwable? -> onCountDownError(value) })
        )
        binding.tvGetCode.text = getString(R.string.code_request_count_down, countDownSeconds)
        binding.tvGetCode.setTextColor(CommonUtils.getColorCompat(R.color.colorLightGray))
    }

    /**
     * A null value throws. A false value clears the code field, and the code watcher then blanks
     * all four boxes.
     */
    private fun onBindFinished(success: Boolean?) {
        if (success!!) {
            finish()
        } else {
            binding.etCode.setText("")
        }
    }
}
