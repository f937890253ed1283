/*
 * Binds the bestseller list layout and exposes its RecyclerView to callers. Both inflate entry
 * points end in ViewDataBinding.inflateInternal with the activity_bestseller_list layout.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import id.lovenovel.R;

public abstract class BestsellerListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected BestsellerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTitle, TextView tvCoinNovelCount, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BestsellerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BestsellerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent set to false, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<BestsellerListBinding>inflateInternal(inflater, R.layout.activity_bestseller_list, null, false, component);
  }
}
