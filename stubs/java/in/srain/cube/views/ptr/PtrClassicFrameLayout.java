// Stand-in for Ultra-Pull-To-Refresh's PtrClassicFrameLayout (not served by any registry): the pull frame the layouts use.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The frame with the classic header's setting: the object whose last update time it tells. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private Object lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateTimeKey = object;
    }
}
