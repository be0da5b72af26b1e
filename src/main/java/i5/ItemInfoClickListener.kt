package i5

/** The screen that hosts the item information modules. */
interface ItemInfoClickListener
