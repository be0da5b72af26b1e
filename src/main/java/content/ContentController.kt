/*
 * Declares an empty class with no fields or behaviour.
 */
package content

class ContentController
