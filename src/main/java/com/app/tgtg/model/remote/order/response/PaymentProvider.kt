/*
 * Lists the providers through which an order's payment can go.
 */
package com.app.tgtg.model.remote.order.response

enum class PaymentProvider { ADYEN, SATISPAY, VOUCHER, CHARITY }
