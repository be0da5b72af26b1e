/*
 * Empty class holding no state; AppObjectProvider creates it for index 1.
 */
package J7

class ConfigStore
