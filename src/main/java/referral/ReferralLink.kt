/*
 * Keeps a locale string private; toString is the only way to read it.
 */
package referral

/** The language a referral link's landing page opens in; it reads as its language tag. */
class ReferralLink(private val locale: String) {
    override fun toString() = locale
}
