package consent

/** Told when the user has answered the cookie consent. */
interface ConsentListener

/** The screen that showed the cookie consent. */
interface ConsentFragmentListener
