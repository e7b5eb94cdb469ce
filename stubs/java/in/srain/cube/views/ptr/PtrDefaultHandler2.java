// Stand-in for Ultra-Pull-To-Refresh with load-more's PtrDefaultHandler2 (not served by any registry): what a pull frame calls.
package in.srain.cube.views.ptr;

/** Told when the content is pulled down past the header (refresh) or up past its end (load more). */
public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
