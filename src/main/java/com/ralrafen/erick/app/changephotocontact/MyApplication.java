/*
 * Application class that runs AppBootstrap.init with itself as soon as the base context is
 * attached, before onCreate, which adds nothing further.
 */
package com.ralrafen.erick.app.changephotocontact;

import android.app.Application;
import android.content.Context;

import startup.AppBootstrap;

import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        AppBootstrap.init(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
