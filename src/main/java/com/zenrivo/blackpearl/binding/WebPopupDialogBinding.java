/*
 * Abstract binding for the web popup dialog layout. It exposes two close icons, the root
 * LinearLayout and an NMWebView as public final fields, and it declares two variables: a
 * PopupDialog as activity and a CoinPayDialog as presenter. Callers obtain it through inflate and
 * then hand the dialogs to setActivity and setPresenter. The getters return the protected fields,
 * which stay null unless a subclass assigns them.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.popupdialog.CoinPayDialog;
import com.zenrivo.blackpearl.ui.popupdialog.PopupDialog;
import com.zenrivo.blackpearl.ui.webview.NMWebView;

import id.lovenovel.R;

public abstract class WebPopupDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivCloseDialogOne;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final NMWebView webView;

  /**
   * The four views are stored by argument position, so the subclass must pass them in this order.
   */
  protected WebPopupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCloseDialog, ImageView ivCloseDialogOne, LinearLayout layoutRoot,
      NMWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseDialog = ivCloseDialog;
    this.ivCloseDialogOne = ivCloseDialogOne;
    this.layoutRoot = layoutRoot;
    this.webView = webView;
  }

  @NonNull
  public static WebPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached; the caller attaches the returned root.
    return (WebPopupDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_popupdialog, null, false, component);
  }

  public abstract void setActivity(@Nullable PopupDialog activity);

  protected PopupDialog mActivity;

  @Nullable
  public PopupDialog getActivity() {
    return mActivity;
  }

  public abstract void setPresenter(@Nullable CoinPayDialog presenter);

  protected CoinPayDialog mPresenter;

  @Nullable
  public CoinPayDialog getPresenter() {
    return mPresenter;
  }
}
