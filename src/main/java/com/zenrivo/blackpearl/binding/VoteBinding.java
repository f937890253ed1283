/*
 * Finds the 28 views of the vote screen, hands them to the superclass, and wires click listeners
 * to the VoteActivity once one is set. setActivity stores the activity and marks the binding
 * dirty. The rebind that follows reads mActivity once and, when it is non-null, installs listeners
 * that call dismiss, setSelectedOption with 0 to 3, or onSubmitClicked. A changed activity
 * therefore takes effect only after the next executeBindings.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenrivo.blackpearl.ui.customview.TypefaceTextView;

import id.lovenovel.R;

/**
 * Binding for activity_vote; the activity sets the texts itself, the binding routes the clicks to it.
 */
public class VoteBinding extends VoteActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_cover, 1);
        sViewsWithIds.put(R.id.btn_vote, 2);
        sViewsWithIds.put(R.id.image_share_messenger, 3);
        sViewsWithIds.put(R.id.image_share_facebook, 4);
        sViewsWithIds.put(R.id.image_share_line, 5);
        sViewsWithIds.put(R.id.image_share_twitter, 6);
        sViewsWithIds.put(R.id.image_share_other, 7);
        sViewsWithIds.put(R.id.vote_count, 8);
        sViewsWithIds.put(R.id.tv_rank, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tx_bottom_call, 11);
        sViewsWithIds.put(R.id.tv_des, 12);
        sViewsWithIds.put(R.id.tv_ticket, 13);
        sViewsWithIds.put(R.id.tv_p, 14);
        sViewsWithIds.put(R.id.tv_time_val, 15);
        sViewsWithIds.put(R.id.tv_invite_more, 16);
        sViewsWithIds.put(R.id.tv_center_title, 17);
        sViewsWithIds.put(R.id.frm_re_ward_vote, 18);
        sViewsWithIds.put(R.id.view_h1, 19);
        sViewsWithIds.put(R.id.view_h2, 20);
        sViewsWithIds.put(R.id.ViewV, 21);
        sViewsWithIds.put(R.id.ViewV1, 22);
        sViewsWithIds.put(R.id.vdl, 23);
        sViewsWithIds.put(R.id.ll_vote, 24);
        sViewsWithIds.put(R.id.ll_rank, 25);
        sViewsWithIds.put(R.id.ll_bottom_button, 26);
        sViewsWithIds.put(R.id.ll_guide, 27);
        sViewsWithIds.put(R.id.ll_share, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @Override
    public void setActivity(VoteActivity Activity) {
        // Stored before markDirty, so the rebind it schedules reads this activity.
        this.mActivity = Activity;
        markDirty();
    }

    public VoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root at 0 plus the 28 mapped views at 1 through 28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, sViewsWithIds));
    }
    private VoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or a ClassCastException is thrown
        // here. The argument order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TypefaceTextView) bindings[17]
            , (FrameLayout) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after setRootTag, so the first frame binds; while mActivity is still null that bind
        // installs nothing.
        markDirty();
    }
    /**
     * The flag starts with every bit set; this narrows it to 1, and only its being non-zero
     * matters.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the activity is read, so a setActivity during this bind sets the flag
            // again and gets its own rebind.
            this.dirtyFlags = 0;
        }
        // A final local, so every lambda below captures the same activity even if setActivity runs
        // later.
        final VoteActivity activity = mActivity;
        // With a null activity nothing is installed, and listeners from an earlier bind stay on
        // the views.
        if (activity != null) {
            // Method reference: a tap on the root passes the clicked View to dismiss.
            this.rootLayout.setOnClickListener(activity::dismiss);
            // The four rows map to option indexes 0 to 3 in this order; reordering these lines
            // changes which option each row selects.
            this.voteLayout.setOnClickListener(v -> activity.setSelectedOption(0));
            this.rankLayout.setOnClickListener(v -> activity.setSelectedOption(1));
            this.bottomLayout.setOnClickListener(v -> activity.setSelectedOption(2));
            this.ruleLayout.setOnClickListener(v -> activity.setSelectedOption(3));
            // Each bind replaces these listeners, because a view keeps only one click listener.
            this.button.setOnClickListener(v -> activity.onSubmitClicked());
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        markDirty();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused; the activity reaches the binding only through setActivity.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
