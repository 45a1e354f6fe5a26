package telvavan.ui.res;

/**
 * Resource ids of the ui library, taken from its R (aapt --extra-packages telvavan.ui.res).
 */
public final class UiResources {

    public static final class ImageResources {
        /** Close button of the full-screen house ad. */
        public static final int closex = R.drawable.closex;
    }
}
