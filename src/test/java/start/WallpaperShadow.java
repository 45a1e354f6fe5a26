package start;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's WallpaperManager for every run (robolectric.properties): Robolectric's own shadow names a
 * class that SDK 35 lacks. The app only clears the wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    @Implementation
    protected void clear() {
    }
}
