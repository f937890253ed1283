/*
 * Binds a dialog layout with four report options, a remark field, a confirm button and a close
 * icon to an OptionDialogListener presenter. executeBindings attaches six ViewClickListener
 * callbacks to the clickable views, and each callback routes back to onClick with its id. onClick
 * reads the presenter at click time, so a presenter set after binding is picked up without
 * reattaching listeners. Until setPresenter or setVariable supplies one, clicks do nothing.
 */
package com.zenrivo.blackpearl.binding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zenrivo.blackpearl.ui.customview.StateImageView;
import com.zenrivo.blackpearl.ui.customview.dialogs.OptionDialogListener;

import id.lovenovel.R;

public class OptionDialogBinding extends SearchInputBinding  implements com.zenrivo.blackpearl.listener.ViewClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 6 go to the views that carry click bindings, which are kept in the mboundView
        // fields. The ten ids used only by the parent take slots 7 to 16, giving 17 in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_dialog, 7);
        sViewsWithIds.put(R.id.img_option_1, 8);
        sViewsWithIds.put(R.id.tv_option_1, 9);
        sViewsWithIds.put(R.id.img_option_2, 10);
        sViewsWithIds.put(R.id.tv_option_2, 11);
        sViewsWithIds.put(R.id.img_option_3, 12);
        sViewsWithIds.put(R.id.tv_option_3, 13);
        sViewsWithIds.put(R.id.img_option_4, 14);
        sViewsWithIds.put(R.id.tv_option_4, 15);
        sViewsWithIds.put(R.id.ed_remark, 16);
    }
    // views
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView4;
    private final Button mboundView5;
    private final ImageView mboundView6;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;

    // dirty flags: 0x1 presenter, 0x2 listeners
    private long mDirtyFlags = -1;

    public OptionDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor order: the remark field at slot 16 comes first,
        // then the four option images and the four option texts, and last the dialog container at
        // slot 7.
        super(bindingComponent, root, 0
            , (EditText) bindings[16]
            , (StateImageView) bindings[8]
            , (StateImageView) bindings[10]
            , (StateImageView) bindings[12]
            , (StateImageView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // Each callback id matches one case in onClick. Ids 1 to 4 are options, 5
        // is confirm and 6 is close.
        mCallback5 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 5);
        mCallback4 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 4);
        mCallback6 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 6);
        mCallback2 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 2);
        mCallback1 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 1);
        mCallback3 = new com.zenrivo.blackpearl.listener.ViewClickListener(this, 3);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, because executeBindings acts on nothing else.
                mDirtyFlags = 0x2L;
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
    public void setPresenter(OptionDialogListener presenter) {
        // Stores the presenter that onClick reads. The 0x1 bit marks it as changed, although
        // executeBindings only acts on 0x2.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 13 is the same id that setVariable matches for the presenter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change made while this pass runs
        // sets a new bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after only setPresenter the flags are 0x1, and 0x1 & 0x2 is 0, so the
        // listeners attached on the first pass stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // mboundView1 to mboundView4 get callbacks 1 to 4, the button gets 5 and the image
            // gets 6, matching the cases in onClick.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to ViewClickListener in the constructor. Option ids pass
        // straight through, so tapping mboundView2 calls setReportType(2). A null presenter turns
        // every case into a no-op.
        switch (sourceId) {
            case 1: {
                OptionDialogListener presenter = this.mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setReportType(1);
                }
                break;
            }
            case 2: {
                OptionDialogListener presenter = this.mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setReportType(2);
                }
                break;
            }
            case 3: {
                OptionDialogListener presenter = this.mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setReportType(3);
                }
                break;
            }
            case 4: {
                OptionDialogListener presenter = this.mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.setReportType(4);
                }
                break;
            }
            case 5: {
                OptionDialogListener presenter = this.mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitReport();
                }
                break;
            }
            case 6: {
                // The presenter is used here as a Dialog, so closing dismisses the presenter
                // itself.
                Dialog dialog = this.mPresenter;
                boolean presenterJavaLangObjectNull = (dialog) != (null);
                if (presenterJavaLangObjectNull) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (13 == variableId) {
            setPresenter((OptionDialogListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
