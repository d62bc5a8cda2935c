package com.zenbevio.xe;

import android.content.Context;

public class ExitHelper {

    // Does nothing.
    public static void init(Context context) {
    }

}
