/*
 * Concrete binding for a menu dialog's content, driven by a MenuDialog stored as the state
 * handler. Six click sources map to handler methods: stateView and viewDivider dismiss,
 * layoutHeader opens the book detail, rightIcon toggles order, and tvAuthor and tvStatus switch to
 * the chapters and bookmarks tabs. The binding also watches the handler's ObservableInt tab state
 * in local field slot 0. Each change marks bit 0x1, and a rebind recolours the two tab labels and
 * shows rightIcon only on the chapters tab. Bit 0x2 means the handler changed, and bit 0x4 means
 * listeners are needed.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.menu.MenuDialog;

import id.lovenovel.R;

public class NovelMenuBindingImpl extends StateListBinding implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 7 to 12 to views found by id; together with slots 0 to 6 used below, they fill
     * the 13-slot array built in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_menu, 7);
        sViewsWithIds.put(R.id.view_content_header, 8);
        sViewsWithIds.put(R.id.img_cover, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_content_title, 11);
        sViewsWithIds.put(R.id.rcv_content, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout layoutHeader;
    @NonNull
    private final android.widget.TextView tvAuthor;
    @NonNull
    private final android.widget.TextView tvStatus;
    @NonNull
    private final android.view.View viewDivider;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    // 0x1: tab state, 0x2: stateHandler, 0x4: listeners and first binding
    private long mDirtyFlags = -1;

    public NovelMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private NovelMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0, which updateRegistration later fills
        // with the handler's tab state.
        super(bindingComponent, root, 1
            , (com.zenrivo.blackpearl.ui.customview.StateImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the mapping tags on every view whose properties or listeners this binding sets,
        // then links the root to this binding through setRootTag.
        this.stateView.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutHeader = (android.widget.LinearLayout) bindings[2];
        this.layoutHeader.setTag(null);
        this.tvAuthor = (android.widget.TextView) bindings[4];
        this.tvAuthor.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.viewDivider = (android.view.View) bindings[6];
        this.viewDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        mCallback6 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 6);
        mCallback4 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 4);
        mCallback2 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
        mCallback5 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 5);
        mCallback3 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 3);
        // Schedules the first pass, which attaches all six listeners and evaluates the
        // tab-dependent views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to the 0x4 bit alone, but the 0x7 mask in executeBindings still
            // recomputes the tab-dependent views on that pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setStateHandler(@Nullable com.zenrivo.blackpearl.ui.customview.menu.MenuDialog StateHandler) {
        // Changing the handler sets bit 0x2, so the next pass reads the new handler's tab state
        // and moves the observer registration to it; id 5 matches setVariable.
        this.mStateHandler = StateHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every change notification from the tab
                // state arrives here.
                return onStateChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableInt StateObj, int fieldId) {
        // Field id 0 denotes a change of the whole observable, the kind ObservableInt.set raises;
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Sources 1 and 6 both dismiss the dialog. Each case reads the handler once into a
            // local and does nothing when it is null.
            case 1: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.dismiss();
                }
                break;
            }
            case 6: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.dismiss();
                }
                break;
            }
            // Source 4 is tvAuthor, which is highlighted while the chapters tab is active.
            case 4: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.showChapterTab();
                }
                break;
            }
            // Source 2 is the header row, layoutHeader.
            case 2: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.openBookDetail();
                }
                break;
            }
            // Source 5 is tvStatus, whose colour tracks the bookmarks tab.
            case 5: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.showBookmarkTab();
                }
                break;
            }
            // Source 3 is rightIcon, which is visible only while the chapters tab is shown.
            case 3: {
                // stateHandler != null
                boolean stateHandlerJavaLangObjectNull1 = false;
                // stateHandler
                com.zenrivo.blackpearl.ui.customview.menu.MenuDialog stateHandler1 = mStateHandler;

                stateHandlerJavaLangObjectNull1 = (stateHandler1) != (null);
                if (stateHandlerJavaLangObjectNull1) {




                    stateHandler1.toggleOrder();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a tab change during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabStateValue = 0;
        androidx.databinding.ObservableInt tabState = null;
        int tvStatusTextColor = 0;
        boolean isChaptersTab = false;
        int tvAuthorTextColor = 0;
        int rightIconVisibility = 0;
        // The handler is read once, so the whole pass uses one object even if setStateHandler runs
        // meanwhile.
        com.zenrivo.blackpearl.ui.customview.menu.MenuDialog menuDialog = mStateHandler;
        int stateGetBookmarksTabInt = 0;
        int stateGetChaptersTabInt = 0;
        boolean isBookmarksTab = false;

        // Any of the three bits forces a full recompute; a handler change, a tab change and the
        // first binding all lead through the same reads.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no handler, tabState stays null and the value and both tab ids stay 0, so
                // both comparisons below come out true: both labels get the highlight colour and
                // the right icon is visible.
                if (menuDialog != null) {
                    // read stateHandler.tabState
                    tabState = menuDialog.getTabState();
                    // read stateHandler.getChaptersTab()
                    stateGetChaptersTabInt = menuDialog.getChaptersTab();
                    // read stateHandler.getBookmarksTab()
                    stateGetBookmarksTabInt = menuDialog.getBookmarksTab();
                }


                // Registers this binding as listener on this tab state in slot 0, replacing any
                // earlier one; passing null drops the registration.
                updateRegistration(0, tabState);


                // For example, with tab state 1, chapters tab 0 and bookmarks tab 1,
                // isBookmarksTab is true and isChaptersTab is false, so tvStatus gets
                // colorSecondPrimary, tvAuthor gets colorDarkGray and rightIcon becomes GONE.
                if (tabState != null) {
                    // read stateHandler.tabState.get()
                    tabStateValue = tabState.get();
                }

                // read stateHandler.tabState.get() == stateHandler.getBookmarksTab()
                isBookmarksTab = (tabStateValue) == (stateGetBookmarksTabInt);
                // read stateHandler.tabState.get() == stateHandler.getChaptersTab()
                isChaptersTab = (tabStateValue) == (stateGetChaptersTabInt);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isBookmarksTab) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isChaptersTab) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read stateHandler.tabState.get() == stateHandler.getBookmarksTab() ? @color/colorSecondPrimary : @color/colorDarkGray
                tvStatusTextColor = isBookmarksTab ? ViewDataBinding.getColorFromResource(tvStatus, R.color.colorSecondPrimary) : ViewDataBinding.getColorFromResource(tvStatus, R.color.colorDarkGray);
                // read stateHandler.tabState.get() == stateHandler.getChaptersTab() ? @color/colorSecondPrimary : @color/colorDarkGray
                tvAuthorTextColor = isChaptersTab ? ViewDataBinding.getColorFromResource(tvAuthor, R.color.colorSecondPrimary) : ViewDataBinding.getColorFromResource(tvAuthor, R.color.colorDarkGray);
                // read stateHandler.tabState.get() == stateHandler.getChaptersTab() ? View.VISIBLE : View.GONE
                rightIconVisibility = isChaptersTab ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners are attached only on the first pass or after invalidateAll, since each one
        // reads mStateHandler when clicked rather than capturing it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.stateView.setOnClickListener(mCallback1);
            this.rightIcon.setOnClickListener(mCallback3);
            this.layoutHeader.setOnClickListener(mCallback2);
            this.tvAuthor.setOnClickListener(mCallback4);
            this.tvStatus.setOnClickListener(mCallback5);
            this.viewDivider.setOnClickListener(mCallback6);
        }
        // Applies the three values computed above; they are only filled inside the 0x7 branch, so
        // this block uses the same mask.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rightIcon.setVisibility(rightIconVisibility);
            this.tvAuthor.setTextColor(tvAuthorTextColor);
            this.tvStatus.setTextColor(tvStatusTextColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this layout accepts; any other id returns false.
        if (5 == variableId) {
            setStateHandler((com.zenrivo.blackpearl.ui.customview.menu.MenuDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
