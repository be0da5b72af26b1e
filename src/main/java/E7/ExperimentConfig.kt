/*
 * Empty class holding no state; AppObjectProvider creates it for index 23.
 */
package E7

class ExperimentConfig
