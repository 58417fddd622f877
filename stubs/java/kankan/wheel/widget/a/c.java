package kankan.wheel.widget.a;

import android.content.Context;

/**
 * Stand-in for the kankan android-wheel library's array adapter, which no registry serves: the
 * items a {@link kankan.wheel.widget.WheelView} shows, each as its toString() text.
 */
public class c {
    private final Context context;
    private final Object[] items;

    public c(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public int getItemsCount() {
        return items.length;
    }

    /** The text of the item at index, or "" outside the items. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
