package app.zenmelix

/** A row of the store preview: the flash-sale group or one bag. */
sealed class ZenmeLixItem
