package com.zenbevio.xe;

final class ExitHelper$1 implements Runnable {
    ExitHelper$1() {
    }

    @Override
    public void run() {
        // Ends the process with status 0 without running activity lifecycle callbacks.
        System.exit(0);
    }
}
