package jalnobex.laser;

import android.hardware.Camera;

/**
 * The camera light of the laser and crack screens: the torch strobes while
 * {@link LaserScreen#laserOn} or {@link CrackScreenActivity#isTouching} is set. A device without a
 * camera, or whose camera can't be opened or has no torch, keeps the screens working without it.
 */
final class CameraFlash {

    /** Time the torch stays on, and then off, in each strobe step. */
    private static final long STROBE_MILLIS = 100L;

    private Camera camera;
    private Thread strobe;

    /** Opens the back camera, if the device has one. */
    final synchronized void openCamera() {
        if (camera != null || Camera.getNumberOfCameras() == 0) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.startPreview();
            }
        } catch (RuntimeException e) {
            camera = null;
        }
    }

    /** Turns the torch off and lets the camera go. */
    final synchronized void releaseCamera() {
        if (camera != null) {
            setTorch(false);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Starts the strobe, which runs until both flags are clear or the camera is released. */
    final synchronized void startStrobe() {
        if (camera == null || (strobe != null && strobe.isAlive())) {
            return;
        }
        strobe = new Thread() {
            @Override
            public void run() {
                boolean on = false;
                while (LaserScreen.laserOn || CrackScreenActivity.isTouching) {
                    on = !on;
                    if (!setTorch(on)) {
                        return;
                    }
                    try {
                        sleep(STROBE_MILLIS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                setTorch(false);
            }
        };
        strobe.setDaemon(true);
        strobe.start();
    }

    /** Returns false when there is no camera, or its torch can't be set. */
    private synchronized boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
