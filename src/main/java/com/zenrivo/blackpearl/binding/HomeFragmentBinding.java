/*
 * Concrete binding for the bookstore home screen: it finds the title bar, search image, refresh
 * layout, recommendation list and top image and passes them to BookstoreFragmentBinding. Its one
 * behavior is a click on the top image, whose listener is attached on the first executeBindings
 * pass and calls scrollToTop on the current presenter. Setting the presenter only records it and
 * marks bit 0x1.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrivo.blackpearl.ui.bookstore.BookStoreFragment;

import id.lovenovel.R;

public class HomeFragmentBinding extends BookstoreFragmentBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 is not in this map; it holds the top image, whose tag is cleared in the constructor,
    // so mapBindings needs six slots for four ids plus root and image.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title, 2);
    sViewsWithIds.put(R.id.img_search, 3);
    sViewsWithIds.put(R.id.viewRefresh, 4);
    sViewsWithIds.put(R.id.rcv_recommend_book, 5);
  }
  // views
  private final RelativeLayout rootLayout;
  // variables
  private long mDirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener onClickListener;

  public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[5]
        , (RelativeLayout) bindings[2]
        , (SwipeRefreshLayout) bindings[4]
        );
    this.topImage.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    onClickListener = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
    invalidateAll();
  }
  @Override
    public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means the listener needs attaching; invalidateAll resets all flags to just this
        // bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setPresenter(BookStoreFragment presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Id 13 matches the check in setVariable.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A presenter change alone (bit 0x1) attaches nothing; the listener stays from the first pass.
    if ((dirtyFlags & 0x2L) != 0) {
      this.topImage.setOnClickListener(onClickListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    BookStoreFragment presenter = this.presenter;
    // presenter != null
    boolean presenterJavaLangObjectNull;



    // The presenter is copied into a local first, so a concurrent setPresenter cannot change it
    // between the null check and the call.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {


      presenter.scrollToTop();
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((BookStoreFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
