/*
 * Glide request builder subclass whose chaining methods return TypedGlideRequest, so option,
 * listener and load calls can be chained without losing the type. Each override calls the base
 * method and casts its result; the casts hold while the base returns this builder or a clone of
 * it. AppRequestManager.as creates these builders, and the manager's asBitmap, asDrawable, asGif
 * and load results are cast to this type.
 */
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
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class TypedGlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{
    /**
     * Package-private, so builders are made inside this package, as AppRequestManager.as does; the
     * transcode class fixes the resource type the request delivers.
     */
    TypedGlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * In Glide, addListener appends to the listeners already set, while listener below replaces
     * them all with the one given.
     */
    @Override
    public TypedGlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> targetListener) {
        return (TypedGlideRequest<TranscodeType>) super.addListener(targetListener);
    }

    /**
     * Merges request options into this builder; AppRequestOptions values fit here since they are
     * RequestOptions.
     */
    @Override
    public TypedGlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        return (TypedGlideRequest<TranscodeType>) super.apply(o);
    }

    @Override
    public TypedGlideRequest<TranscodeType> autoClone() {
        return (TypedGlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is again a TypedGlideRequest and the cast
     * succeeds.
     */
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
    public TypedGlideRequest<TranscodeType> error(int res) {
        return (TypedGlideRequest<TranscodeType>) super.error(res);
    }

    @Override
    public TypedGlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (TypedGlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Three load overloads keep the typed return for resource ids, general models and strings; the
     * model decides what Glide fetches, while TranscodeType stays as set in the constructor.
     */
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

    /**
     * Returns this rather than the base result, keeping the type without casting a returned value.
     */
    @Override
    public TypedGlideRequest<TranscodeType> lock() {
        super.lock();
        return (TypedGlideRequest<TranscodeType>) this;
    }
    @Override
    public TypedGlideRequest<TranscodeType> optionalCenterCrop() {
        return (TypedGlideRequest<TranscodeType>) super.optionalCenterCrop();
    }
    @Override
    public TypedGlideRequest<TranscodeType> optionalCenterInside() {
        return (TypedGlideRequest<TranscodeType>) super.optionalCenterInside();
    }
    @Override
    public TypedGlideRequest<TranscodeType> optionalCircleCrop() {
        return (TypedGlideRequest<TranscodeType>) super.optionalCircleCrop();
    }
    /**
     * Fixes the target width and height in pixels instead of taking them from the target view.
     */
    @Override
    public TypedGlideRequest<TranscodeType> override(int width, int height) {
        return (TypedGlideRequest<TranscodeType>) super.override(width, height);
    }
    @Override
    public TypedGlideRequest<TranscodeType> placeholder(int resourceId) {
        return (TypedGlideRequest<TranscodeType>) super.placeholder(resourceId);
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
    public TypedGlideRequest<TranscodeType> signature(Key key) {
        return (TypedGlideRequest<TranscodeType>) super.signature(key);
    }
    @Override
    public TypedGlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (TypedGlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
    @Override
    public TypedGlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (TypedGlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }
    /**
     * The transformation type is Bitmap whatever TranscodeType is.
     */
    @Override
    public TypedGlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (TypedGlideRequest<TranscodeType>) super.transform(transformation);
    }
    @Override
    public TypedGlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (TypedGlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }
}
