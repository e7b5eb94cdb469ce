// Stand-in for CommonPullToRefresh's PtrDefaultHandler (not served by any registry): what a pull frame calls.
package com.chanven.lib.cptr;

/** Told when the content is pulled down past the header. */
public abstract class PtrDefaultHandler {

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
