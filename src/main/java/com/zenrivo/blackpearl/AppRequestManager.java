/*
 * Glide request manager that hands out TypedGlideRequest builders, so chained calls keep the app's
 * own builder type. The as override builds the typed requests, and the other as and load methods
 * cast what the base class returns, so those casts hold only while the base class creates its
 * builders through as. Default options given to the manager are stored as AppRequestOptions, and
 * plain RequestOptions are copied into that type first. GlideHelper obtains instances by casting
 * Glide.with.
 */
package com.zenrivo.blackpearl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context){
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> TypedGlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new TypedGlideRequest<>(glide, this, resourceClass, context);
    }
    @Override
    public TypedGlideRequest<Bitmap> asBitmap() {
        return (TypedGlideRequest<Bitmap>) super.asBitmap();
    }
    @Override
    public TypedGlideRequest<Drawable> asDrawable() {
        return (TypedGlideRequest<Drawable>) super.asDrawable();
    }
    @Override
    public TypedGlideRequest<GifDrawable> asGif() {
        return (TypedGlideRequest<GifDrawable>) super.asGif();
    }
    public TypedGlideRequest<Drawable> loadResource(Integer resourceId) {
        return (TypedGlideRequest<Drawable>) super.load(resourceId);
    }
    @Override
    public TypedGlideRequest<Drawable> load(String string) {
        return (TypedGlideRequest<Drawable>) super.load(string);
    }
    // Plain options are copied into the app's own options type before being applied.
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Options that are already AppRequestOptions are stored as given; any others are merged
        // into a new instance by apply, so this method stores only the app type.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
