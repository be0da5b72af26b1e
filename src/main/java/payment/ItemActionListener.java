package payment;

import com.app.tgtg.model.remote.item.response.BasicItem;

/**
 * Item callbacks; each one receives the item along with a string from the caller.
 */
public interface ItemActionListener {

    void onItemAction(BasicItem item, String message, boolean advancedNotice);

    void onItemPrimaryAction(BasicItem item, String payload);

    void onItemSecondaryAction(BasicItem item, String payload);
}
