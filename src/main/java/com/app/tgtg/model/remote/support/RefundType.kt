/*
 * Distinguishes the two refund kinds, BUSINESS and USER.
 */
package com.app.tgtg.model.remote.support

enum class RefundType { BUSINESS, USER }
