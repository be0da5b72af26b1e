/*
 * Holds the secure storage it is given and nothing else.
 */
package data

import storage.SecureStorage

class MessageSource(val secureStorage: SecureStorage)
