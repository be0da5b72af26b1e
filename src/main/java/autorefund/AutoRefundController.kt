/*
 * Holds the auto-refund screen it acts for and has no behaviour of its own.
 */
package autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity

class AutoRefundController(val activity: AutoRefundActivity)
