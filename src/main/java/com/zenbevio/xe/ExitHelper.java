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
        new Handler(Looper.getMainLooper()).post(new ExitTask());
    }

    private static final class ExitTask implements Runnable {
        ExitTask() {
        }

        @Override
        public void run() {
            // Ends the process with status 0 without running activity lifecycle callbacks.
            System.exit(0);
        }
    }

}
