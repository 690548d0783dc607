package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class MenuPopup extends PopupMenu {

    public interface OnItemClickListener extends PopupMenu.OnMenuItemClickListener {
    }

    public MenuPopup(Context context, View anchor) {
        super(context, anchor);
    }
}
