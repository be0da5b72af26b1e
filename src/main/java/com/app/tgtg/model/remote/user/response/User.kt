/*
 * Models user data from the server: address validation errors, referral coupons with their state,
 * the referral summary and a postal address. Missing keys decode to the declared defaults, so an
 * absent coupon list is empty and the counters are 0.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

enum class AddressField { NAME, STREET, CITY, POSTAL_CODE, STATE, COUNTRY, EMAIL, PHONE_COUNTRY_CODE, PHONE_NUMBER }

/**
 * Both parts are nullable, so a violation can name a field without a message, or give a message
 * without a field.
 */
@Serializable
data class AddressViolation(val field: AddressField? = null, val message: String? = null)

enum class CouponCodeState { UNUSED, CLAIMED, USED, EXPIRED }

@Serializable
data class UserReferralCoupon(val code: String = "", val state: CouponCodeState = CouponCodeState.UNUSED)

@Serializable
data class MobileUserReferral(
    val referralLink: String? = null,
    val userReferralCoupons: List<UserReferralCoupon> = emptyList(),
    val userReferralUnusedCoupons: Int = 0,
    val userReferralShareByDateUtc: String? = null,
    val userReferralStatus: String? = null,
    val userReferralRound: Int = 0,
)

@Serializable
data class UserAddress(
    val street: String = "",
    val city: String = "",
    val postalCode: String = "",
    val state: String? = null,
)
