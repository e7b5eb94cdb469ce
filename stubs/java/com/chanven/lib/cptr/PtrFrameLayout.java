// Stand-in for CommonPullToRefresh's PtrFrameLayout (not served by any registry): the srain stand-in's pull frame, refresh only.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pull-down on the content at its top calls the handler's onRefreshBegin(); the app sets no
 * load-more listener, so the load-more switch is only kept.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    private PtrDefaultHandler handler;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.handler = handler;
    }

    /** The app turns load-more off; this frame only refreshes. */
    public void setLoadMoreEnable(boolean enable) {
    }

    @Override
    protected boolean canPull(int direction) {
        return handler != null && direction > 0;
    }

    @Override
    protected void onPulled(int direction) {
        handler.onRefreshBegin(this);
    }
}
