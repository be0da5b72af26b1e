/*
 * Declares an empty class with no fields or behaviour.
 */
package consent

class ConsentStore
