// Stand-in for the Facebook SDK's CallbackManager (see FacebookSdk). The stand-in LoginButton answers its callback at once,
// so no activity result is waiting for it here: onActivityResult reports it handled nothing.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
