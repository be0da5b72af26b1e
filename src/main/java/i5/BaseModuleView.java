/*
 * A FrameLayout that stores one BasicItem and does not draw from it itself.
 */
package i5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.app.tgtg.model.remote.item.response.BasicItem;

/** A section of the item screen that shows one part of the item it was given. */
public class BaseModuleView extends FrameLayout {
    /**
     * Null until setItem is called; setting it does not redraw or relayout the view.
     */
    private BasicItem item;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public BaseModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicItem getItem() {
        return item;
    }

    public void setItem(BasicItem item) {
        this.item = item;
    }
}
