/*
 * Declares an empty class with no members or behaviour.
 */
package permissions

class PermissionChecker
