/*
 * An empty class; DeepLinkViewModel takes an instance as a constructor argument.
 */
package device

class DeviceInfo
