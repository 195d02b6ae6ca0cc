// Stand-in for Banner 1.4.x's ImageLoader: written for this app from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts the picture that path names into a banner page. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
