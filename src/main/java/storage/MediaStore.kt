/*
 * An empty class, sharing its simple name with Android's MediaStore.
 */
package storage

class MediaStore
