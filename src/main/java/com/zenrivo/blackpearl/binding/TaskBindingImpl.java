/*
 * Binds a task row. The constructor resolves the divider, star icon and go button by id and the
 * two expression-bound text views by their binding tags, then schedules a full rebind.
 * executeBindings snapshots and clears the dirty flags, reads the name and star count from taskVo,
 * builds the star text from the asterisk resource plus the count, and writes both texts.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;

import id.lovenovel.R;

/**
 * Task row that shows a task's name and star count from taskVo.
 */
public class TaskBindingImpl extends TaskBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 1 and 2 are left out of this map; mapBindings fills them from the binding tags on the
    // two text views.
    sViewsWithIds.put(R.id.view_divider, 3);
    sViewsWithIds.put(R.id.iv_star, 4);
    sViewsWithIds.put(R.id.tv_go_button, 5);
  }
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;
  public TaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0, the two tagged text views at 1 and 2, and the three ids at 3 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Star and name text views are bound by expressions, so their lookup tags are cleared.
    this.tvStars.setTag(null);
    this.tvTaskName.setTag(null);
    setRootTag(root);
    // Sets 0x2 over the initial all-ones value and queues the first pass that writes the texts.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind; together with the taskVo flag 0x1 it makes up the 0x3 mask
        // below.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so changes inside a TaskVo do not trigger a rebind; only a new dirty
    // flag does.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then clearing under the lock means a flag set after this point survives for the
      // next pass rather than being wiped by this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so both steps use the same object even if the field is reassigned
    // during the pass.
    com.zenrivo.novel.server.api.vo.TaskVo taskVo = this.taskVo;
    java.lang.String javaLangStringValueOfTaskVoStarsTvStarsAndroidContentResResources = null;
    java.lang.Integer taskVoStars = null;
    java.lang.String taskVoName = null;
    java.lang.String tvStarsAndroidContentResResources = null;

    // Runs when taskVo changed or on a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null task leaves name and stars null.
        if (taskVo != null) {
            // read TaskVo.stars
            taskVoStars = taskVo.getStars();
            // read TaskVo.name
            taskVoName = taskVo.getName();
        }


        // read String.valueOf(TaskVo.stars)
        javaLangStringValueOfTaskVoStarsTvStarsAndroidContentResResources = java.lang.String.valueOf(taskVoStars);
        // read (tvStars.getResources().getString(R.string.asterisk)) + (String.valueOf(TaskVo.stars))
        tvStarsAndroidContentResResources = (tvStars.getResources().getString(R.string.asterisk)) + (javaLangStringValueOfTaskVoStarsTvStarsAndroidContentResResources);
    }
    // This check applies the values computed above. With flags 0x2 from invalidateAll, 0x2 & 0x3
    // is 2, so both texts are written; for example, 5 stars gives the asterisk string followed by
    // "5".
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStars, tvStarsAndroidContentResResources);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaskName, taskVoName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): taskVo
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
