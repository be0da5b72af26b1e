/*
 * An empty class with no state and no methods.
 */
package storage

class SnapshotStore
