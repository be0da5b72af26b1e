package seltaria

/** The favourites card's countdown display is the Discover card's. */
typealias CountdownTickBlock = discover.CountdownTickHandler
