/*
 * Binds the bookstore tabs layout and sends taps on its header to a BookStoreTabsFragment
 * presenter. setPresenter stores the presenter and requests a rebind, while invalidateAll marks a
 * full pass. executeBindings then puts one click listener, built around this binding as its
 * ViewClickListener.Listener, on the header. Dirty bit 0x1 stands for the presenter and 0x2 for a
 * full pass, and only 0x2 leads to any view change.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenrivo.blackpearl.listener.ViewClickListener;
import com.zenrivo.blackpearl.ui.bookstore.BookStoreTabsFragment;

import id.lovenovel.R;

public class FragmentBookStoresBinding extends BookStoresBinding implements ViewClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 come from view IDs; slot 1, the header, is not listed here, so mapBindings
        // fills it from the view's binding tag, and that tag is cleared in the constructor.
        sViewsWithIds.put(R.id.tv_keyword, 2);
        sViewsWithIds.put(R.id.view_tablayout, 3);
        sViewsWithIds.put(R.id.view_viewpager, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public FragmentBookStoresBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 0x1 and notifies observers of variable id 13, the id setVariable accepts;
     * executeBindings does nothing for 0x1 alone, because onClick reads the presenter at tap time
     * and a new presenter takes effect without rebinding.
     */
    @Override
    public void setPresenter(BookStoreTabsFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1 bit, which loses nothing because
            // executeBindings only acts on 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        BookStoreTabsFragment presenter = this.presenter;

        boolean callbackArg_0_presenterIsNotNull = false;
        // presenter != null
        callbackArg_0_presenterIsNotNull = (presenter) != (null);
        if (callbackArg_0_presenterIsNotNull) {




            presenter.openSearch();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full pass, that is the first bind after construction or a later
        // invalidateAll; for example, dirtyFlags 0x1 from setPresenter skips it, while 0x3
        // installs the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.viewHeader.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private final android.view.View.OnClickListener mCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;
    private FragmentBookStoresBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.viewHeader.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 goes to setPresenter and returns true, and any other id returns false; a value
        // that is not a BookStoreTabsFragment makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (13 == variableId) {
            setPresenter((BookStoreTabsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
