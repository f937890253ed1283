/*
 * Posts the close-recharge event on the bus and finishes at once; a RechargeActivity opened with a
 * chapterId closes when it receives that event.
 */
package com.zenrivo.blackpearl.ui.recharge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.TrackingKeys
import com.zenrivo.blackpearl.util.RxBus
import id.lovenovel.R

class EmptyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        RxBus.getInstance().post(TrackingKeys.closeRechargeEvent)
        finish()
    }
}
