/*
 * Subclass of the com.youth.banner Banner with its three standard view constructors. The layout
 * inflater can therefore build it from XML, with or without a style attribute.
 */
package com.pririren.singemall.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/** The app's banner type in layouts; all behaviour is the Banner's. */
public class CustomBanner extends Banner {

    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
