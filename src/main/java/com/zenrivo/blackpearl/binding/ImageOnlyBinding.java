/*
 * Base binding for a layout with a single ImageView; the constructor accepts that view but stores
 * it nowhere, so no field of this class exposes it.
 */
package com.zenrivo.blackpearl.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    protected ImageOnlyBinding (Object bindingComponent,
                                              android.view.View root,
                                              int localFieldCount,
                                              android.widget.ImageView imageView) {
            super(bindingComponent, root,localFieldCount);
    }

}
