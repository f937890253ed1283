/*
 * Shows the current user's phone number, read from the database, and opens the unbind screen from
 * it. observeViewModel subscribes to the current-user LiveData. onUserLoaded fills the text and
 * sets hasPhone, and unbind does nothing until hasPhone is true.
 */
package com.zenrivo.blackpearl.ui.phonenum

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.zenrivo.blackpearl.binding.PhoneNumShowActivityBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseActivity

class PhoneNumShowActivity : BaseActivity() {
    private var hasPhone = false
    private lateinit var binding: PhoneNumShowActivityBinding
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding = PhoneNumShowActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    /**
     * Passes the displayed number as the "phone" extra and closes this screen.
     */
    fun unbind(view: View) {
        if (!hasPhone) return
        val intent = Intent(this, PhoneNumUnbindActivity::class.java)
        intent.putExtra("phone", binding.phoneNumText.text.toString())
        startActivity(intent)
        finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        BPDatabase.getInstance().userDao().currentUser().observe(
            this,
            Observer { value: User? -> onUserLoaded(value) })
    }

    /**
     * A null user, or a null or empty phone, leaves the text and hasPhone unchanged.
     */
    private fun onUserLoaded(user: User?) {
        if (user != null && user.phone != null && !TextUtils.isEmpty(user.phone)) {
            binding.phoneNumText.text = user.phone
            hasPhone = true
        }
    }
}
