package mivabex.com.blocdenotas.listeners;

import android.view.View;

// Click listener that forwards clicks together with a fixed id to a handler.
public final class PositionClickListener implements android.view.View.OnClickListener {
    /**
     * Receives the id given at construction, not the clicked view's own id, so one handler can
     * tell several listeners apart.
     */
    public interface ItemClickHandler {
        void onItemClick(int viewId, View view);
    }
    public PositionClickListener(ItemClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }
    @Override
    public void onClick(View view) {
        this.handler.onItemClick(this.viewId, view);
    }
    final ItemClickHandler handler;
    final int viewId;
}
