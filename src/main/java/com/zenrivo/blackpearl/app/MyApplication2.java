/*
 * Application that installs multidex in attachBaseContext, before other classes load, and stores
 * itself in a static field in onCreate; getInstance returns null until onCreate has run.
 */
package com.zenrivo.blackpearl.app;

import android.app.Application;
import android.content.Context;

public class MyApplication2 extends Application {
    static MyApplication2 instance;
    public static MyApplication2 getInstance(){
        return instance;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
