/*
 * Shows the user's coin balance and opens the recharge and record screens. The balance comes from
 * the locally stored user row, observed as LiveData, so the text follows every change to that row.
 * The three public navigation methods take a View, the shape of a click handler.
 */
package com.zenrivo.blackpearl.ui.myaccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenrivo.blackpearl.binding.ActivityMyAccountBinding
import com.zenrivo.blackpearl.persistence.BPDatabase
import com.zenrivo.blackpearl.persistence.User
import com.zenrivo.blackpearl.ui.base.BaseActivity
import com.zenrivo.blackpearl.ui.recharge.RechargeActivity
import com.zenrivo.blackpearl.ui.record.CostRecordActivity
import com.zenrivo.blackpearl.ui.record.RechargeRecordActivity
import com.zenrivo.blackpearl.util.NumberFormatter

class MyAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityMyAccountBinding

    override fun observeViewModel() {
        super.observeViewModel()
        BPDatabase.getInstance().userDao.loadUser().observe(this) {
            updateBalance(it)
        }
    }

    /**
     * Writes "0" when the user row or its coin is null. The let block returns Unit, so the
     * fallback runs only in that case; otherwise the coin is formatted as a Double.
     */
    private fun updateBalance(user: User?) {
        user?.coin?.let {
            binding.primaryText.text = NumberFormatter.formatDecimal(it.toDouble())
        }?:let {
            binding.primaryText.text = "0"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAccountBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun rechargeRecord(view: View) {
        startActivity(Intent(this, RechargeRecordActivity::class.java))
    }

    fun costRecord(view: View) {
        startActivity(Intent(this, CostRecordActivity::class.java))
    }

    fun recharge(view: View) {
        startActivity(Intent(this, RechargeActivity::class.java))
    }
}
