/*
 * Declares an empty class with no fields or behaviour.
 */
package contacts

class ContactRepository
