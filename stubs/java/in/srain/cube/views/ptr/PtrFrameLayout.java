// Stand-in for Ultra-Pull-To-Refresh with load-more (not served by any registry): a frame that turns pulls on its content into refresh and load-more calls.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content view (a list). Pulling it down while it is at its top, or up while it is at
 * its end, moves it with the finger (divided by the resistance); once it has moved the ratio times
 * the header height the handler is told, on release or, with pull-to-refresh, at once. The content
 * then rests one header height away until refreshComplete(), and no new pull starts before it.
 */
public class PtrFrameLayout extends FrameLayout {

    private static final int HEADER_HEIGHT_DP = 40;

    private PtrDefaultHandler2 handler;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;

    private final int touchSlop;
    private final float headerHeight;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    private boolean refreshing;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Ends the refresh or load-more under way and lets the content settle back. */
    public void refreshComplete() {
        refreshing = false;
        View content = getChildAt(0);
        if (content != null && pulling == 0) {
            content.animate().translationY(0).setDuration(durationToCloseHeader);
        }
    }

    /** Whether a pull in this direction (1 down, -1 up) is wanted. */
    protected boolean canPull(int direction) {
        return handler != null;
    }

    /** Tells the handler of a completed pull (1 down, -1 up). */
    protected void onPulled(int direction) {
        if (direction > 0) {
            handler.onRefreshBegin(this);
        } else {
            handler.onLoadMoreBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return super.dispatchTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !refreshing && Math.abs(dy) > touchSlop) {
                    int direction = dy > 0 ? 1 : -1;
                    if (canPull(direction) && !content.canScrollVertically(-direction)) {
                        pulling = direction;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    float offset = pulling > 0 ? Math.max(dy, 0) : Math.min(dy, 0);
                    content.setTranslationY(offset / resistance);
                    if (pullToRefresh && reached(content)) {
                        begin();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && reached(content)) {
                        begin();
                    }
                    // While the handler works the content stays one header height away.
                    float rest = refreshing ? pulling * headerHeight : 0;
                    pulling = 0;
                    content.animate().translationY(rest).setDuration(durationToClose);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean reached(View content) {
        return !refreshing && Math.abs(content.getTranslationY()) >= ratioOfHeaderHeightToRefresh * headerHeight;
    }

    private void begin() {
        refreshing = true;
        onPulled(pulling);
    }
}
