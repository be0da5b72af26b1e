/*
 * An empty class with no members, usable only as a type.
 */
package j7

class SerializerProviderA
