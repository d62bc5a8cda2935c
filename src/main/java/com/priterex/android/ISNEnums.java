/*
 * Groups several enum types: DebugMode pairs each constant with an int value, while
 * ControllerType, ProductType, ControllerState and BackButtonState are plain named constants.
 */
package com.priterex.android;

public class ISNEnums {
    public static enum DebugMode {
        MODE_0(0),
        MODE_1(1),
        MODE_2(2),
        MODE_3(3);

        /**
         * Fixed per constant by its constructor; MODE_0 through MODE_3 hold 0 through 3.
         */
        private int value;

        DebugMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public static enum ControllerType {
        Web,
        Native
    }

    public static enum ProductType {
        Banner,
        OfferWall,
        Interstitial,
        OfferWallCredits,
        RewardedVideo
    }

    public static enum ControllerState {
        None,
        Loaded,
        Ready,
        Failed;

        private ControllerState() {
        }
    }

    public static enum BackButtonState {
        None,
        Device,
        Controller;

        private BackButtonState() {
        }
    }


}
