/*
 * Declares an empty class with no fields or behaviour.
 */
package config

class ResourceLoader
