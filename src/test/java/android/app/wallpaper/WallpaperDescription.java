// Stand-in for android.app.wallpaper.WallpaperDescription (SDK 36), which android-all 15 lacks:
// Robolectric 4.18.1's ShadowWallpaperManager names it in its methods, so WallpaperManager fails
// to load on SDK 35 without it. Nothing creates one.
package android.app.wallpaper;

/**
 * An empty final class that only puts the name android.app.wallpaper.WallpaperDescription on the
 * test classpath.
 */
public final class WallpaperDescription {
}
