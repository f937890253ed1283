/*
 * Binds the four-tab bottom bar to a BottomContainer. Each tab's FrameLayout gets a
 * ViewClickListener whose id the onClick switch turns into a selectTab call with that tab's
 * position. executeBindings marks a tab's icon and text as selected when the container's
 * observable pos equals that tab's position value. setBottomContainer and changes to the observed
 * pos set dirty bits, and requestRebind turns these into a later executeBindings pass. The dirty
 * flags are shared state guarded by synchronized(this).
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.listener.ViewClickListener;

import id.lovenovel.R;

public class MainTabsBinding extends BottomContainerBinding implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only img_red_dot_task needs an id lookup, and it goes to slot 13. The constructor reads
     * slots 0 to 12 for the other views, so the array size passed is 14.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_red_dot_task, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout bookshelfContainer;
    @NonNull
    private final android.widget.FrameLayout meContainer;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateImageView meIcon;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateTextView meText;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateImageView bookshelfIcon;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateTextView bookshelfText;
    @NonNull
    private final android.widget.FrameLayout bookshoreContainer;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateImageView bookshoreIcon;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateTextView bookshoreText;
    @NonNull
    private final android.widget.FrameLayout taskContainer;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateImageView taskIcon;
    @NonNull
    private final com.zenrivo.blackpearl.ui.customview.StateTextView taskText;
    /**
     * Each listener is built once in the constructor, and the number passed to it is the
     * callbackId that onClick receives. For example, mCallback4 is built with 4, is set on
     * meContainer, and so routes to the POS_ME branch.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // 0x1: pos changed, 0x2: bottom container changed, 0x4: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the container's pos. Both
        // updateRegistration(0, ...) in executeBindings and case 0 of onFieldChange refer to that
        // slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            );
        rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bookshelfContainer = (android.widget.FrameLayout) bindings[1];
        this.bookshelfContainer.setTag(null);
        this.meContainer = (android.widget.FrameLayout) bindings[10];
        this.meContainer.setTag(null);
        this.meIcon = (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[11];
        this.meIcon.setTag(null);
        this.meText = (com.zenrivo.blackpearl.ui.customview.StateTextView) bindings[12];
        this.meText.setTag(null);
        this.bookshelfIcon = (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[2];
        this.bookshelfIcon.setTag(null);
        this.bookshelfText = (com.zenrivo.blackpearl.ui.customview.StateTextView) bindings[3];
        this.bookshelfText.setTag(null);
        this.bookshoreContainer = (android.widget.FrameLayout) bindings[4];
        this.bookshoreContainer.setTag(null);
        this.bookshoreIcon = (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[5];
        this.bookshoreIcon.setTag(null);
        this.bookshoreText = (com.zenrivo.blackpearl.ui.customview.StateTextView) bindings[6];
        this.bookshoreText.setTag(null);
        this.taskContainer = (android.widget.FrameLayout) bindings[7];
        this.taskContainer.setTag(null);
        this.taskIcon = (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[8];
        this.taskIcon.setTag(null);
        this.taskText = (com.zenrivo.blackpearl.ui.customview.StateTextView) bindings[9];
        this.taskText.setTag(null);
        setRootTag(root);
        // The listeners are created after every view is assigned, and invalidateAll runs last, so
        // the first binding pass finds all views and callbacks in place.
        mCallback1 = new ViewClickListener(this, 1);
        mCallback3 = new ViewClickListener(this, 3);
        mCallback4 = new ViewClickListener(this, 4);
        mCallback2 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId falls through and returns
        // false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onPosChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onPosChanged(androidx.databinding.ObservableInt PosChanged, int fieldId) {
        // An ObservableInt sends fieldId 0 when its value is set. Setting bit 0x1 and returning
        // true lets the base schedule a rebind, and any other fieldId is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBottomContainer(@Nullable com.zenrivo.blackpearl.ui.customview.BottomContainer BottomContainer) {
        // The field is stored before bit 0x2 is set, so the next executeBindings reads the new
        // container. notifyPropertyChanged(13) uses the same id that setVariable matches.
        this.bottomContainer = BottomContainer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the only bit that also reattaches the click listeners. It lies inside the
            // 0x7 mask, so a full rebind recomputes the selection state as well.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Routes a tab click to the matching bottom container position
    @Override
    public final void onClick(int callbackId, android.view.View view) {
        // Each case reads bottomContainer into a local once and skips the call when it is null, so
        // a click before setBottomContainer does nothing. Callback ids map as 1 to bookshelf, 2 to
        // bookshore, 3 to task and 4 to me.
        switch(callbackId) {
            case 1:
                boolean hasBottomContainer = false;
                com.zenrivo.blackpearl.ui.customview.BottomContainer bottomContainer = this.bottomContainer;

                hasBottomContainer = (bottomContainer) != (null);
                if (hasBottomContainer) {
                    bottomContainer.selectTab(bottomContainer.getPOS_BOOKSHELF());
                }
                break;
            case 3:
                boolean hasBottomContainer1 = false;
                com.zenrivo.blackpearl.ui.customview.BottomContainer mBottomContainer1 = this.bottomContainer;

                hasBottomContainer1 = (mBottomContainer1) != (null);
                if (hasBottomContainer1) {
                    mBottomContainer1.selectTab(mBottomContainer1.getPOS_TASK());
                }
                break;
            case 4:
                boolean hasBottomContainer2 = false;
                com.zenrivo.blackpearl.ui.customview.BottomContainer mBottomContainer2 = this.bottomContainer;

                hasBottomContainer2 = (mBottomContainer2) != (null);
                if (hasBottomContainer2) {
                    mBottomContainer2.selectTab(mBottomContainer2.getPOS_ME());
                }
                break;
            case 2:
                boolean hasBottomContainer3 = false;
                com.zenrivo.blackpearl.ui.customview.BottomContainer mBottomContainer3 = this.bottomContainer;

                hasBottomContainer3 = (mBottomContainer3) != (null);
                if (hasBottomContainer3) {
                    mBottomContainer3.selectTab(mBottomContainer3.getPOS_BOOKSHORE());
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives after this
        // point sets bits in the cleared field and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt bottomContainerPos = null;
        com.zenrivo.blackpearl.ui.customview.BottomContainer bottomContainer = this.bottomContainer;
        boolean meSelected = false;
        boolean bookshelfSelected = false;
        boolean taskSelected = false;
        boolean bookshoreSelected = false;

        // The mask 0x7 covers all three bits, so a pos change, a new container or a full rebind
        // each recompute the four selection booleans.
        if ((dirtyFlags & 0x7L) != 0) {
            int posMe = 0;
            int posBookshelf = 0;
            int posTask = 0;
            int posBookshore = 0;
            // With no container, all four position values and currentPos stay 0. Every comparison
            // below is then true, so all four tabs are set to selected.
            if (bottomContainer != null) {
                posMe = bottomContainer.getPOS_ME();
                posBookshelf = bottomContainer.getPOS_BOOKSHELF();
                // If the container is replaced, registering its pos in slot 0 moves the listener
                // from the previous observable to this one. Passing null, when there is no
                // container, leaves nothing observed.
                bottomContainerPos = bottomContainer.getPos();
                posTask = bottomContainer.getPOS_TASK();
                posBookshore = bottomContainer.getPOS_BOOKSHORE();
            }
            // track the current position so a change triggers a rebind
            updateRegistration(0, bottomContainerPos);
            int currentPos = 0;
            if (bottomContainerPos != null) {
                // For example, if pos holds 2 and getPOS_TASK() returns 2, taskSelected is true,
                // and the other flags are false as long as the other three position values differ
                // from 2.
                currentPos = bottomContainerPos.get();
            }
            bookshelfSelected = currentPos == posBookshelf;
            taskSelected = currentPos == posTask;
            meSelected = currentPos == posMe;
            bookshoreSelected = currentPos == posBookshore;
        }
        // The callbacks are final and never reassigned, so attaching them only on a full rebind is
        // enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bookshelfContainer.setOnClickListener(mCallback1);
            this.meContainer.setOnClickListener(mCallback4);
            this.bookshoreContainer.setOnClickListener(mCallback2);
            this.taskContainer.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each tab's icon and text receive the same flag, so the two always switch state
            // together.
            this.meIcon.setStatus(meSelected);
            this.meText.setStatus(meSelected);
            this.bookshelfIcon.setStatus(bookshelfSelected);
            this.bookshelfText.setStatus(bookshelfSelected);
            this.bookshoreIcon.setStatus(bookshoreSelected);
            this.bookshoreText.setStatus(bookshoreSelected);
            this.taskIcon.setStatus(taskSelected);
            this.taskText.setStatus(taskSelected);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 matches the id that setBottomContainer notifies with. Any other id returns false
        // and changes nothing. A value that is not a BottomContainer makes the cast throw
        // ClassCastException.
        if (13 == variableId) {
            setBottomContainer((com.zenrivo.blackpearl.ui.customview.BottomContainer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
