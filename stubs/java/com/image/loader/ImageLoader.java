// Stand-in for the com.image.loader ImageLoader module (not served): hands each request on to Glide.
package com.image.loader;

import android.content.Context;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public DrawableTypeRequest<String> load(String url) {
        return Glide.with(context).load(url);
    }
}
