/*
 * Declares no members; MessageRouter receives an instance through its constructor.
 */
package messages

class MessageRepository
