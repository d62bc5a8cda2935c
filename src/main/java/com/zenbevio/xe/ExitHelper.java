package com.zenbevio.xe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExitHelper {

    // Does nothing.
    public static void init(Context context) {
    }

    // Ends the process on the main thread, after what is already queued there.
    public static void exit() {
        new Handler(Looper.getMainLooper()).post(new ExitHelper$1());
    }

}
