/*
 * Attribute array for XFlowLayout plus each attribute's index in it for TypedArray lookups; the
 * array holds R$attr's two values.
 */
package com.cynorix.xflowlayout;

public final class R$styleable {
    public static final int XFlowLayout_center_horizontal = 0x00000000;
    public static final int XFlowLayout_max_line = 0x00000001;
    public static final int[] XFlowLayout = { 0x7f040098, 0x7f0402aa };

    private R$styleable() {
    }
}
