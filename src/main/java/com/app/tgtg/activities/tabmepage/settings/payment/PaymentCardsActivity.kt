package com.app.tgtg.activities.tabmepage.settings.payment

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R

/** The user's saved payment cards; the settings screen's cards entry opens it. */
class PaymentCardsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.payment_cards) })
    }
}
