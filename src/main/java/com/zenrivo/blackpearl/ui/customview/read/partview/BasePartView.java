/*
 * Base for the vertical part views of a reader page. setPreSetWidth and setPreSetHeight fix the
 * measured size, which onMeasure turns into exact specs. setLightMode records the mode and calls
 * the overridable applyTheme, so subclasses can recolour their children. textColor and setVisible
 * are helpers shared with subclasses.
 */
package com.zenrivo.blackpearl.ui.customview.read.partview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One part of a reader page (see chapter/*Part). Its size is the one ChapterContent laid the
 * part out with (setPreSetWidth/Height); the page colours follow the light or dark theme.
 */
public abstract class BasePartView extends LinearLayout {
    private int preSetHeight;
    private int preSetWidth;
    /**
     * Starts light, so subclasses that call applyTheme(lightMode) in their constructors begin in
     * the light theme.
     */
    protected boolean lightMode = true;
    protected boolean partHidden;

    public BasePartView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setPreSetHeight(int preSetHeight) {
        this.preSetHeight = preSetHeight;
    }

    public void setPreSetWidth(int preSetWidth) {
        this.preSetWidth = preSetWidth;
    }

    public void setLightMode(boolean lightMode) {
        this.lightMode = lightMode;
        // Routed through applyTheme, so subclass overrides recolour their views whenever the mode
        // changes.
        applyTheme(lightMode);
    }

    /** Called with true once the page holding this part has been shown. */
    public void onPartHidden(boolean hidden) {
        // Only stored here; subclasses can read the protected field.
        this.partHidden = hidden;
    }

    /** Text colour of the page in the given theme: dark text on light paper, light on dark. */
    protected int textColor(boolean light) {
        return light ? Color.parseColor("#212121") : Color.parseColor("#B3FFFFFF");
    }

    public void applyTheme(boolean light) {
        this.lightMode = light;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive preset forces an EXACTLY spec, e.g. preSetHeight 300 makes the part exactly
        // 300px high. Zero or less keeps the parent's spec.
        int w = preSetWidth > 0 ? MeasureSpec.makeMeasureSpec(preSetWidth, MeasureSpec.EXACTLY) : widthMeasureSpec;
        int h = preSetHeight > 0 ? MeasureSpec.makeMeasureSpec(preSetHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(w, h);
    }

    protected static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the vertical layout.
        view.setVisibility(visible ? VISIBLE : GONE);
    }
}
