package com.belvinia.jieqianhua.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image page of the guide and the home banner.
 */
public class BannerImageView extends ImageView {

    public BannerImageView(Context context) {
        super(context);
    }
}
