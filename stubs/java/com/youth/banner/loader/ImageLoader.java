// Working replacement for youth Banner 1.4's ImageLoader (the library is not served): pages are ImageViews, filled by the
// subclass's displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
