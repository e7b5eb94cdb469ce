/*
 * A RelativeLayout that shows one image filling the whole view, with a small badge image pinned to
 * its bottom-right corner, both loaded through Glide. setIv loads any source Glide accepts into
 * the main image and shows a placeholder while it loads; setIvIcon picks the badge drawable from a
 * two-character flag.
 */
package com.norsalin.employer.customeView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.norsalin.employer.R;

public class RelativeLayoutWithImage extends RelativeLayout {
    /**
     * These are constant strings so they can serve as case labels in setIvIcon.
     */
    private final String flagAuthentication = "00";
    private final String flagTitle = "02";
    private final String flagWarning = "01";
    private ImageView iv, ivIcon;

    public RelativeLayoutWithImage(Context context) {
        this(context, null);
    }

    public RelativeLayoutWithImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RelativeLayoutWithImage(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Log.e("image", "init");
        iv = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The full-size image is added first, so the badge added next is drawn on top of it.
        addView(iv, layoutParams);
        ivIcon = new ImageView(getContext());
        // These are 50 by 50 raw pixels, since LayoutParams takes plain sizes.
        LayoutParams iconParams = new LayoutParams(50,50);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(ivIcon,iconParams);
    }

    public void setIv(Object object) {
        Glide.with(getContext()).load(object).placeholder(R.mipmap.user_icon).into(iv);
    }

    public void setIvIcon(String flag){
        // A flag other than the three constants leaves the badge unchanged, and a null flag throws
        // NullPointerException, as switching on a null String does.
        switch (flag){
            case flagAuthentication:
                Glide.with(getContext()).load(R.mipmap.sign_authentication).into(ivIcon);
                break;
            case  flagTitle :
                Glide.with(getContext()).load(R.mipmap.sign_title).into(ivIcon);
                break;
            case  flagWarning :
                Glide.with(getContext()).load(R.mipmap.sign_warning).into(ivIcon);
                break;
        }
    }
}
