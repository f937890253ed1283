/*
 * Binds the task center sign-in layout to a User and a TaskCenterFragment. The user's portrait
 * goes into a round avatar and the user's name into pointsText, and a tap on one image calls
 * openStarDetail on the fragment. The setters store a value, set a dirty bit and request a rebind.
 * executeBindings reads and clears the bits and updates only the views whose inputs changed.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.ui.bookstore.TaskCenterFragment;
import com.zenrivo.blackpearl.ui.customview.signin.SignInView;
import com.zenrivo.iqfun.customview.CircleImageView;

import id.lovenovel.R;

public class SignInBinding extends TaskCenterFragmentBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are the views this class binds, so the six ids used only by the parent take
        // slots 4 to 9 and the array holds 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.img_background, 6);
        sViewsWithIds.put(R.id.tv_sign_in_tip, 7);
        sViewsWithIds.put(R.id.sign_in_view, 8);
        sViewsWithIds.put(R.id.rcv_content, 9);
    }
    // views
    private final ImageView mboundView1;
    private final CircleImageView mboundView2;
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    // dirty flags: 0x1 user, 0x2 viewModel, 0x4 listeners
    private long mDirtyFlags = -1L;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor order, not slot order: slot 6
        // (R.id.img_background) comes first and slot 4 (R.id.view_title_bar) comes last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[9]
            , (SignInView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        this.mboundView1 = (ImageView) bindings[1];
        // The bound views lose their layout tags now that mapBindings has found them.
        this.mboundView1.setTag(null);
        this.mboundView2 = (CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        // The id 1 passed here comes back as sourceId in onClick.
        mCallback1 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit 0x4 is set, yet this also refreshes the user views,
                // because their check uses mask 0x5, which includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setUser(User user) {
        // Stores the user for the next executeBindings. The id 12 below is the same id that
        // setVariable matches for a user.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TaskCenterFragment viewModel) {
        // Bit 0x2 alone changes no view, since the fragment is read only inside onClick.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets a change made during this pass
            // set a fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userName = null;
        User user = mUser;
        String userPortrait = null;

        // Mask 0x5 combines user bit 0x1 and listener bit 0x4. For example, flags of 0x2 from
        // setViewModel give 0x2 & 0x5 = 0, so the views are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null user, name and portrait stay null and are passed on as null.
                if (user != null) {
                    userName = user.getName();
                    userPortrait = user.getPortrait();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoader.loadAvatar(this.mboundView2, userPortrait);
            TextViewBindingAdapter.setText(this.pointsText, userName);
        }
    }

    /**
     * Only one callback exists, so sourceId is not checked, and a null fragment makes the tap a
     * no-op.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        TaskCenterFragment viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openStarDetail();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setUser((User) variable);
        }
        else if (13 == variableId) {
            setViewModel((TaskCenterFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
