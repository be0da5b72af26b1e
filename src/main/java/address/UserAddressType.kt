package address

/** Which of the user's addresses an editor works on. */
enum class UserAddressType { BILLING, SHIPPING }
