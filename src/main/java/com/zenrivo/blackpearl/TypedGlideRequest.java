package com.zenrivo.blackpearl;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chained calls return TypedGlideRequest, so the app-typed chain is not lost
 * partway. Instances are created by AppRequestManager.as.
 */
public class TypedGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Package-private, so callers get instances through AppRequestManager rather than constructing
     * them directly.
     */
    TypedGlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TypedGlideRequest<TranscodeType> p0(RequestListener<TranscodeType> targetListener) {
        return (TypedGlideRequest<TranscodeType>) super.p0(targetListener);
    }

    @Override
    public TypedGlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        return (TypedGlideRequest<TranscodeType>) super.apply(o);
    }

    @Override
    public TypedGlideRequest<TranscodeType> b() {
        return (TypedGlideRequest<TranscodeType>) super.b();
    }

    @Override
    public TypedGlideRequest<TranscodeType> clone() {
        return (TypedGlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public TypedGlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (TypedGlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public TypedGlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TypedGlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public TypedGlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (TypedGlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public TypedGlideRequest<TranscodeType> j(int res) {
        return (TypedGlideRequest<TranscodeType>) super.j(res);
    }

    @Override
    public TypedGlideRequest<TranscodeType> E0(RequestListener<TranscodeType> requestListener) {
        return (TypedGlideRequest<TranscodeType>) super.E0(requestListener);
    }

    @Override
    public TypedGlideRequest<TranscodeType> load(Integer resourceId) {
        return (TypedGlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public TypedGlideRequest<TranscodeType> load(Object model) {
        return (TypedGlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public TypedGlideRequest<TranscodeType> load(String string) {
        return (TypedGlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public TypedGlideRequest<TranscodeType> Q() {
        super.Q();
        return (TypedGlideRequest<TranscodeType>) this;
    }
    @Override
    public TypedGlideRequest<TranscodeType> R() {
        return (TypedGlideRequest<TranscodeType>) super.R();
    }
    @Override
    public TypedGlideRequest<TranscodeType> S() {
        return (TypedGlideRequest<TranscodeType>) super.S();
    }
    @Override
    public TypedGlideRequest<TranscodeType> T() {
        return (TypedGlideRequest<TranscodeType>) super.T();
    }
    @Override
    public TypedGlideRequest<TranscodeType> override(int width, int height) {
        return (TypedGlideRequest<TranscodeType>) super.override(width, height);
    }
    @Override
    public TypedGlideRequest<TranscodeType> Y(int size) {
        return (TypedGlideRequest<TranscodeType>) super.Y(size);
    }
    @Override
    public TypedGlideRequest<TranscodeType> priority(Priority priority) {
        return (TypedGlideRequest<TranscodeType>) super.priority(priority);
    }
    @Override
    public <Y> TypedGlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (TypedGlideRequest<TranscodeType>) super.set(option, value);
    }
    @Override
    public TypedGlideRequest<TranscodeType> f0(g_2 key) {
        return (TypedGlideRequest<TranscodeType>) super.f0(key);
    }
    @Override
    public TypedGlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (TypedGlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public TypedGlideRequest<TranscodeType> h0(boolean useUnlimitedSourceGeneratorsPool) {
        return (TypedGlideRequest<TranscodeType>) super.h0(useUnlimitedSourceGeneratorsPool);
    }
    @Override
    public TypedGlideRequest<TranscodeType> i0(Transformation<Bitmap> transformation) {
        return (TypedGlideRequest<TranscodeType>) super.i0(transformation);
    }
    @Override
    public TypedGlideRequest<TranscodeType> o0(boolean skipMemoryCache) {
        return (TypedGlideRequest<TranscodeType>) super.o0(skipMemoryCache);
    }
}
