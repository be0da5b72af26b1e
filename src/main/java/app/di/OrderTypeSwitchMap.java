/*
 * Builds, once at class load, a table from OrderType ordinal to a small case number used by switch
 * statements over order types.
 */
package app.di;

import com.app.tgtg.model.remote.order.OrderType;

// Case index of each OrderType for switches over it.
public abstract class OrderTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to every constant, so any OrderType not set below keeps 0, matches no case, and
        // falls to a switch's default branch.
        int[] mapping = new int[OrderType.values().length];
        // Each assignment has its own try, so a constant missing at runtime only skips its own
        // slot; for example MAGICBAG's ordinal still maps to 2.
        try {
            mapping[OrderType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderType.MAGICBAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderType.FLASH_SALES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OrderType.CHARITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
