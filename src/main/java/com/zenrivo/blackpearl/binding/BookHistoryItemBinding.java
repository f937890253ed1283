/*
 * Fills a history list row from one History record: the cover image, the name, the brief text, and
 * a line combining the formatted last-read time with the chapter number of the last position.
 * setHistory or invalidateAll sets a dirty bit and requests a rebind. executeBindings then
 * consumes the bits and writes all four views whenever either bit is set. The layout has no
 * observed fields, so only setHistory or invalidateAll triggers updates.
 */
package com.zenrivo.blackpearl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.persistence.ChapterWithLastPos;
import com.zenrivo.blackpearl.persistence.History;
import com.zenrivo.blackpearl.util.DateFormatter;

import app.image.ImageLoader;

public class BookHistoryItemBinding extends BookHistoryItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView coverImage;
    private final TextView descText;
    private final TextView babText;

    public BookHistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout and 1 to 4 are the tagged views; there are no id-only
        // views, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookHistoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 4 is the only view passed up, and it becomes the base class's tvName.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.descText = (android.widget.TextView) bindings[2];
        this.descText.setTag(null);
        this.babText = (android.widget.TextView) bindings[3];
        this.babText.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full rebind; it lies inside the 0x3 mask, so the first pass writes every view
     * even before a History is set.
     */
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * 4 is the variable id that setVariable sends here; bit 0x1 makes the next executeBindings
     * rewrite all four views from the new record.
     */
    @Override
    public void setHistory(History BookRecord) {
        this.mHistory = BookRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String bookRecordReadTTimeJavaLangString = null;
        java.lang.String bookRecordCoverUrl = null;
        long bookRecordTimeTTimeBookRecordGetLastTime = 0;
        java.lang.String tvBabDatetBookRecordGetBook = null;
        long bookRecordLatestSort = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        History bookRecord = mHistory;
        ChapterWithLastPos bookRecordLastPos = null;
        String bookRecordName = null;

        // With a null record every value keeps its default: a null cover URL, name and brief, a
        // last time of 0 and chapter 0, so babText still gets a line ending in " / Bab 0".
        if ((dirtyFlags & 0x3L) != 0) {



                if (bookRecord != null) {
                    bookRecordCoverUrl = bookRecord.getCoverUrl();
                    bookRecordLastPos = bookRecord.getLastPos();
                    bookRecordReadTTimeJavaLangString = bookRecord.getBrief();
                    bookRecordName = bookRecord.getName();
                    bookRecordTimeTTimeBookRecordGetLastTime = bookRecord.getLastTime();
                }


                // read bookRecord.lastPos != null ? bookRecord.lastPos.sort : 0
                bookRecordLatestSort = (bookRecordLastPos != null) ? bookRecordLastPos.getSort() : 0;


                // formatted last read time, then the chapter number
                tvBabDatetBookRecordGetBook = DateFormatter.INSTANCE.formatDateTime(bookRecordTimeTTimeBookRecordGetLastTime) + " / Bab " + bookRecordLatestSort;
        }
        // This uses the same mask as above, so views are written exactly when the values were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadCover(this.coverImage, bookRecordCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, bookRecordName);
            // babText takes the composed time and chapter line, while tvName (slot 4) takes the brief;
            // the field names do not match what they display.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.babText, tvBabDatetBookRecordGetBook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bookRecordReadTTimeJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookRecord
        flag 1 (0x2L): full rebind
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted; a non-null value of another type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setHistory((History) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
