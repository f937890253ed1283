/*
 * Attribute resource IDs for the layout's center_horizontal and max_line XML attributes.
 */
package com.cynorix.xflowlayout;

public final class R$attr {
    public static final int center_horizontal = 0x7f040098;
    public static final int max_line = 0x7f0402aa;
    
    private R$attr() {
    }
}
