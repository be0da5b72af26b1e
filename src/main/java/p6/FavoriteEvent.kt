package p6

/** What a favourite tap in an item list hands on: the item itself. */
interface FavoriteEvent
