// Stand-in for Ultra-Pull-To-Refresh's PtrClassicFrameLayout (not served by any registry): the pull frame the layouts use.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/** The frame with the classic header's setting: the object whose last update time it tells. */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** This frame has no header that would show the last update time. */
    public void setLastUpdateTimeRelateObject(Object object) {
    }
}
