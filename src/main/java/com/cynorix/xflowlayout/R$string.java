/*
 * Holds this package's app_name string resource ID; not instantiable.
 */
package com.cynorix.xflowlayout;

public final class R$string {
    public static final int app_name = 0x7f0f0026;
    
    private R$string() {
    }
}
