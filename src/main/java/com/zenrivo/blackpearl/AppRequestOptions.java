/*
 * RequestOptions subclass that re-declares chaining methods with AppRequestOptions as the return
 * type, so a chain of option calls stays typed. Each override delegates to the base method and
 * casts the result, which holds while the base returns this object or a clone of it, since clone
 * keeps the runtime class. AppRequestManager.setRequestOptions turns plain options into this type
 * through apply on a new instance.
 */
package com.zenrivo.blackpearl;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable{
    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }
    @Override
    public AppRequestOptions error(int res) {
        return (AppRequestOptions) super.error(res);
    }
    /**
     * The base result is ignored and this object returned, so no cast of a returned value is
     * needed; in Glide, changing locked options throws unless auto-cloning is on, so further edits
     * belong on a clone.
     */
    @Override
    public AppRequestOptions lock() {
        super.lock();
        return (AppRequestOptions) this;
    }
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }
    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }
    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }
    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }
    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }
    @Override
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }
    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
    /**
     * Merges the given options into this object and returns it; AppRequestManager uses it on a
     * fresh instance to copy plain RequestOptions into this type.
     */
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> o) {
        return (AppRequestOptions) super.apply(o);
    }
    /**
     * Turns on auto-cloning, after which Glide applies later changes to copies, and those copies
     * stay this type because clone keeps the class.
     */
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }
    /**
     * Object.clone keeps the runtime class, so the copy is again an AppRequestOptions and the cast
     * succeeds.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }
    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }
}
