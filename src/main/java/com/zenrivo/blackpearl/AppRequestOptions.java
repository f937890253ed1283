package com.zenrivo.blackpearl;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Narrows the return type of each chained option call to AppRequestOptions, so chains keep the app
 * type. Every override just delegates and casts.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable{
    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }
    @Override
    public AppRequestOptions j(int res) {
        return (AppRequestOptions) super.j(res);
    }
    @Override
    public AppRequestOptions Q() {
        super.Q();
        return (AppRequestOptions) this;
    }
    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }
    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }
    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }
    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }
    @Override
    public AppRequestOptions Y(int size) {
        return (AppRequestOptions) super.Y(size);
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
    public AppRequestOptions f0(g_2 key) {
        return (AppRequestOptions) super.f0(key);
    }
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public AppRequestOptions h0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestOptions) super.h0(useUnlimitedSourceGeneratorsPool);
    }
    @Override
    public AppRequestOptions i0(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.i0(transformation);
    }
    @Override
    public AppRequestOptions o0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.o0(skipMemoryCache);
    }
    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> o) {
        return (AppRequestOptions) super.apply(o);
    }
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }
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
