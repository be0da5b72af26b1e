package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.Serializable

/** The money and bags the user saved in one month ("2026-11"). */
@Serializable
data class MonthlyMoneySaved(val month: String = "", val moneySaved: Price = Price(), val magicBagCount: Int = 0)

/** A reward the user has earned, such as a badge's prize. */
@Serializable
data class SpecialReward(val id: String = "", val title: String = "", val description: String? = null)
