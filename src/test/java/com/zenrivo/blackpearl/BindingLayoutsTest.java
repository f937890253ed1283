/*
 * Reads BlackpearlDataBinderMapper's private layout-id table by reflection and inflates each
 * layout through DataBindingUtil in a context themed with AppTheme. Each binding runs its bindings
 * once. Then every final instance field declared below ViewDataBinding must be non-null. Failures
 * from all layouts are gathered and reported together in one assertion.
 */
package com.zenrivo.blackpearl;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of BlackpearlDataBinderMapper inflates through DataBindingUtil and yields its
 * binding with every view and listener field set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        Field lookupField = BlackpearlDataBinderMapper.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookupField.setAccessible(true);
        // The field is static, so get takes null; its keys are the layout resource ids.
        SparseIntArray lookup = (SparseIntArray) lookupField.get(null);
        // The theme wrapper lets themed attributes in the layouts resolve as they do in the app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), id.lovenovel.R.style.AppTheme);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < lookup.size(); i++) {
            int layout = lookup.keyAt(i);
            String name = context.getResources().getResourceEntryName(layout);
            try {
                // The FrameLayout parent supplies layout params without the view being attached to
                // it.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, new FrameLayout(context), false);
                binding.executePendingBindings();
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Only final instance fields are checked, and Java requires those to be
                        // assigned by the time the binding is constructed.
                        if (Modifier.isStatic(f.getModifiers()) || !Modifier.isFinal(f.getModifiers())) {
                            continue;
                        }
                        f.setAccessible(true);
                        if (f.get(binding) == null) {
                            faults.add(name + ": " + c.getSimpleName() + "." + f.getName() + " is null");
                        }
                    }
                }
            } catch (Throwable t) {
                // Any Throwable, inflation errors included, is recorded, so the loop goes on to
                // the remaining layouts.
                faults.add(name + ": " + t);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
        // The count is checked after the faults, so failing layouts are reported first.
        assertTrue(lookup.size() == 122);
    }
}
