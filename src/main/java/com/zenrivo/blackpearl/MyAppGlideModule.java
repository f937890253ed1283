/*
 * App-level Glide module that turns off Glide's search of the manifest for further modules.
 */
package com.zenrivo.blackpearl;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
