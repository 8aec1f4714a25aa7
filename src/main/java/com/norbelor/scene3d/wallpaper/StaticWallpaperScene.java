/*
 * Shows a still wallpaper image as a scene texture, taking the bitmap from SceneWallpaper.provider
 * when it is ready and otherwise from the resource looked up under the name wallpaper. onLoad and
 * onUpdate both pass the bitmap first through scaleBitmapToScreen, which fits it to the screen and
 * decides whether it is wider than the screen (useWideLayout), then through applyBitmap, which
 * sizes the TextureImageView and creates or refreshes the texture. onScroll and scrollToScreen
 * shift the view horizontally across the extra width. onDrawFrame either hands the texture to the
 * renderer callback or lets the view draw itself, and onDestroy releases the view, callback and
 * texture.
 */
package com.norbelor.scene3d.wallpaper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.gl.engine.core.Engine;
import com.gl.engine.core.ScreenMetrics;
import com.gl.engine.res.ResourceLookup;
import com.gl.engine.scene.WallpaperScene;
import com.gl.engine.texture.BitmapTexture;
import com.gl.engine.texture.TextureCache;
import com.gl.engine.util.EngineLog;
import com.gl.engine.view.image.TextureImageView;
import com.gl.engine.view.render.TextureRenderer;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.SceneWallpaper;
import com.norbelor.scene3d.stage.wallpaper.live.LiveWallpaperRenderer;
import com.norbelor.scene3d.utils.log.DebugLog;

import dalvik.system.VMRuntime;

@SuppressLint({"WrongCall"})
public class StaticWallpaperScene
  extends WallpaperScene
{
  // Resolved once per instance; 0 means no such resource, and then onLoad loads nothing unless the
  // provider is ready.
  private int wallpaperResId = ResourceLookup.getResourceId(Engine.context, "wallpaper");
  private TextureImageView imageView;
  // True when the fitted image is wider than the screen; set by scaleBitmapToScreen, and it
  // controls scrolling, preview cropping and the view's vertical margins.
  private boolean useWideLayout;
  // When non-null and selfWallpaper is true, frames and touches go through it instead of the view.
  private LiveWallpaperRenderer callback;
  // Horizontal shift of the image in screen pixels; onScroll clamps it to the range from
  // -(imageWidth - screenWidth) to 0.
  private float scrollOffset;
  private Bitmap wallpaperBitmap;
  // Both screen sizes are copied from ScreenMetrics each time scaleBitmapToScreen runs.
  private float screenWidth;
  private float screenHeight;
  private BitmapTexture wallpaperTexture;
  // Width in pixels of the bitmap after scaling; the scroll range is imageWidth minus screenWidth.
  private float imageWidth;
  // Fitted height used for the last layout of imageView, compared in applyBitmap to skip a
  // needless relayout.
  private float layoutHeight;
  // Whether the current bitmap is the theme's own wallpaper; decides whether the callback draws
  // and whether the view keeps its scroll shift.
  private boolean selfWallpaper;
  
  @Override
  public boolean isScrollable()
  {
    return this.useWideLayout;
  }
  
  @Override
  public void onLoad()
  {
    // Stays true on the resource path; only the provider path asks the theme.
    boolean isOwnWallpaper = true;
    super.onLoad();
    boolean fromProvider = false;
    // The provider's bitmap wins when it is ready; otherwise the bundled resource is decoded.
    if ((SceneWallpaper.provider != null) && (SceneWallpaper.provider.isReady()))
    {
      this.wallpaperBitmap = SceneWallpaper.provider.getBitmap();
      isOwnWallpaper = PluginTransfer.isDafWallpaperOfTheme(Engine.activity, Engine.context.getPackageName());
      fromProvider = true;
    }
    else
    {
      // With no wallpaper resource, nothing is loaded and the scene stays without a view or
      // texture.
      if (this.wallpaperResId == 0) {
        return;
      }
      try
      {
        this.wallpaperBitmap = BitmapFactory.decodeResource(Engine.context.getResources(), this.wallpaperResId);
      }
      catch (OutOfMemoryError e)
      {
        // On out-of-memory, soft references are cleared and a collection requested before a single
        // retry; if the retry also fails, loading stops silently.
        try
        {
          VMRuntime.getRuntime().gcSoftReferences();
          System.gc();
          this.wallpaperBitmap = BitmapFactory.decodeResource(Engine.context.getResources(), this.wallpaperResId);
        }
        catch (Throwable t)
        {
          return;
        }
      }
    }
    if (DebugLog.isEnabled()) {
      EngineLog.info("AXXXXXX", "find valid wallpaper?" + fromProvider + ",wallpaperId=" + this.wallpaperResId + ",self " + isOwnWallpaper);
    }
    try
    {
      // Scaling may return a new bitmap and recycle the one passed in, so the field is updated
      // before applyBitmap uses it.
      this.wallpaperBitmap = scaleBitmapToScreen(this.wallpaperBitmap);
      applyBitmap(this.wallpaperBitmap, isOwnWallpaper);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  // Draws source stretched into a new ARGB_8888 bitmap of exactly width by height, starting from a
  // fully cleared canvas so uncovered or transparent areas stay transparent; when recycleSource is
  // true the source is recycled and must not be used afterwards.
  private Bitmap resizeBitmap(Bitmap source, int width, int height, boolean recycleSource)
  {
    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);
    // Adds anti-aliasing and bitmap filtering to every draw on this canvas, which smooths the
    // stretch.
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    Paint paint = new Paint();
    // CLEAR mode ignores the colour and zeroes every pixel.
    canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
    RectF dst = new RectF(0.0F, 0.0F, width, height);
    canvas.drawBitmap(source, null, dst, paint);
    if (recycleSource) {
      source.recycle();
    }
    return result;
  }
  
  // Lays out imageView for the bitmap and installs it as the wallpaper texture: the first call
  // creates and caches a persistent BitmapTexture, and later calls either queue the bitmap on the
  // view when its size matches the texture or delete the GL texture and reset its id. A null or
  // recycled bitmap skips all of this but still records isSelf.
  private void applyBitmap(Bitmap bitmap, boolean isSelf)
  {
    selfWallpaper = isSelf;
    if (bitmap == null || bitmap.isRecycled()) {
      if (DebugLog.isEnabled()) EngineLog.warn("AXXXXXX", "mWallpaperBitmap == null");
    } else {
      float fittedWidth = bitmap.getWidth();
      float fittedHeight = bitmap.getHeight();
      // The fitted size is the bitmap scaled up to at least the screen width with its aspect kept,
      // then raised to at least the screen height; e.g. a 540x960 bitmap on a 1080x1920 screen
      // fits as 1080x1920.
      if (fittedWidth < screenWidth) {
        fittedHeight = (fittedHeight * screenWidth) / fittedWidth;
        fittedWidth = screenWidth;
      }
      if (fittedHeight < screenHeight) fittedHeight = screenHeight;
      // cap the texture height at 1152 pixels
      if (bitmap.getHeight() > 1152) {
        // The width is scaled by the same ratio, e.g. 1440x2560 becomes 648x1152; fittedWidth and
        // fittedHeight keep the uncapped values, so the layout still follows the screen.
        bitmap = resizeBitmap(bitmap, Math.round((float) bitmap.getWidth() * 1152 / bitmap.getHeight()), 1152, true);
        System.gc();
      }
      // The view is laid out again only when it is first created, when its width no longer
      // matches fittedWidth plus 8 or when fittedHeight changes.
      if (imageView == null || (fittedWidth + 8.0F) != (int)imageView.getWidth() || fittedHeight != layoutHeight) {
        if (imageView == null) imageView = new TextureImageView();
        layoutHeight = fittedHeight;
        // Half the gap between the full display height and the usable height, so the view reaches
        // that far past both the top and the bottom; e.g. 2000 and 1920 give 40.
        float barOverhang = (ScreenMetrics.fullHeight - screenHeight) / 2.0F;
        if (!useWideLayout) {
          // The view starts 4 pixels left of and above the origin and is 8 pixels wider than the
          // fitted width; its height adds an aspect-based margin (fittedWidth*8/fittedHeight, 4.5
          // for 1080x1920) plus twice the overhang, and the wide branch uses half those vertical
          // margins.
          imageView.layout(-4.0F, -4.0F - barOverhang, fittedWidth + 8.0F, fittedHeight + fittedWidth * 8.0F / fittedHeight + barOverhang * 2.0F);
        } else
          imageView.layout(-4.0F, -2.0F - barOverhang, fittedWidth + 8.0F, fittedHeight + fittedWidth * 4.0F / fittedHeight + barOverhang * 2.0F);
        if (DebugLog.isEnabled())
          EngineLog.info("AXXXXXX", "doLoad mImageView size : " + imageView.getWidth() + "," + imageView.getHeight() + ", offht " + barOverhang);
      }
      // First bitmap: the texture is keyed by the resource id, kept from auto-recycling, marked
      // persistent and put into TextureCache before the view takes it.
      if (wallpaperTexture == null) {
        if (DebugLog.isEnabled()) EngineLog.info("AXXXXXX", "succ create wallpaper self :" + selfWallpaper);
        wallpaperTexture = new BitmapTexture("StaticWallpaperView_resid:" + wallpaperResId);
        wallpaperTexture.setBitmap(bitmap);
        wallpaperTexture.setAutoRecycle(false);
        wallpaperTexture.setPersistent(true);
        TextureCache.put(wallpaperTexture.getKey(), wallpaperTexture);
        wallpaperTexture.release();
        imageView.setCanRecycleBmp(true);
        imageView.setTexture(wallpaperTexture);
      } else {
        if (DebugLog.isEnabled()) {
          EngineLog.debug("AXXXXXX", "old wallpaper size :" + wallpaperTexture.getWidth() + "," + wallpaperTexture.getHeight());
          EngineLog.debug("AXXXXXX", "new wallpaper size :" + bitmap.getWidth() + "," + bitmap.getHeight());
        }
        // Same dimensions: the bitmap is queued on the view and swapped in by onDrawFrame's
        // hasNextBitmap path, reusing the GL texture.
        if (bitmap.getWidth() == wallpaperTexture.getWidth() && bitmap.getHeight() == wallpaperTexture.getHeight()) {
          if (DebugLog.isEnabled()) EngineLog.info("AXXXXXX", "succ update wallpaper, updateTexture :" + wallpaperTexture.getTextureId() + ", self :" + selfWallpaper);
          imageView.setNextBitmap(bitmap);
        } else {
          if (DebugLog.isEnabled()) EngineLog.info("AXXXXXX", "succ receate wallpaper, recycleGLTexture :" + wallpaperTexture.getTextureId() + ", self :" + selfWallpaper);
          // Different dimensions: the old GL texture is deleted and the id reset to 0 before the
          // new bitmap is attached.
          Engine.deleteTexture(wallpaperTexture.getTextureId());
          wallpaperTexture.setBitmap(bitmap);
          wallpaperTexture.setTextureId(0);
        }
      }
    }

    // A wallpaper that is not the theme's own is shown unshifted: the view's canvas translation
    // returns to its default and the callback offset to zero.
    if (!selfWallpaper) {
      if (imageView != null && imageView.isHasTransCanvas()) imageView.setTranslateCanvasDefaultValue();
      if (callback != null) callback.setOffset(0.0F, 0.0F);
    }
  }
  
  @Override
  public void onUpdate()
  {
    super.onUpdate();
    // Bitmap and ownership are read again on every update; the bitmap is applied only when it is
    // non-null, not recycled, and differs from the stored one or the stored one is gone.
    Bitmap bitmap = SceneWallpaper.provider.getBitmap();
    boolean isOwnWallpaper = PluginTransfer.isDafWallpaperOfTheme(Engine.activity, Engine.context.getPackageName());
    selfWallpaper = isOwnWallpaper;
    if ((bitmap != null) && (((wallpaperBitmap == null) || (wallpaperBitmap.isRecycled()) || (!bitmap.equals(wallpaperBitmap))) && (!bitmap.isRecycled())))
    {
      // The unscaled provider bitmap is stored, so the next comparison is against what the
      // provider returns rather than against the scaled copy.
      wallpaperBitmap = bitmap;
      if (DebugLog.isEnabled()) {
        EngineLog.info("AXXXXXX", "new wallpaperBm=" + bitmap + ", self = " + isOwnWallpaper);
      }
      try
      {
        bitmap = scaleBitmapToScreen(bitmap);
        applyBitmap(bitmap, isOwnWallpaper);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
    // Otherwise the provider's bitmap, even when null, still replaces the stored one and nothing
    // is redrawn.
    this.wallpaperBitmap = bitmap;
    if (DebugLog.isEnabled()) {
      EngineLog.warn("AXXXXXX", "doUpdate the wallpaperBitmap is the same one with " + bitmap);
    }
  }
  
  // Fits the bitmap to the current screen and returns the result, recycling a source it replaces;
  // dw and dh are the bitmap-to-screen width and height ratios. It also sets screenWidth,
  // screenHeight, useWideLayout and imageWidth, and returns null for a null bitmap.
  private Bitmap scaleBitmapToScreen(Bitmap bitMap) {
    if (bitMap == null)
      return null;
    this.screenWidth = ScreenMetrics.width;
    this.screenHeight = ScreenMetrics.height;
    // A bitmap at least as wide as the screen counts as wide until the check after scaling below.
    if (bitMap.getWidth() < this.screenWidth)
      this.useWideLayout = false;
    else
      this.useWideLayout = true;
    float bitmapWidth = bitMap.getWidth();
    float bitmapHeight = bitMap.getHeight();
    float dw = bitmapWidth / this.screenWidth;
    float dh = bitmapHeight / this.screenHeight;

    if (!this.useWideLayout) {
      // A bitmap of exactly screen size is returned untouched.
      if ((dw != 1.0F) || (dh != 1.0F)) {
        // Smaller in both directions: the width is kept and the height set to match the screen's
        // aspect, e.g. 540x800 on 1080x1920 becomes 540x960.
        if ((dh < 1.0F) && (dw < 1.0F)) {
          int scaledHeight = Math.round(screenHeight * bitmapWidth / screenWidth);
          bitMap = resizeBitmap(bitMap, Math.round(bitmapWidth), scaledHeight, true);
          System.gc();
        } else {
          // Taller than the screen: dw is divided by dh and dh set to 1, so the height matches the
          // screen with the aspect kept; e.g. 720x2400 on 1080x1920 gives dw 0.533 and a 576x1920
          // target.
          if (dh > 1.0F) {
            dw = 1.0F / dh * dw;
            dh = 1.0F;
          }
          int tmpWidth = Math.round(screenWidth * dw);
          int tmpHeight = Math.round(screenHeight * dh);
          Bitmap scaled;
          if ((dw >= 1.0F) && (dh >= 1.0F)) {
            // crop the centre of the scaled bitmap to the screen size
            int cropX = Math.round(tmpWidth - screenWidth) >> 1;
            int cropY = Math.round(tmpHeight - screenHeight) >> 1;
            int screenW = (int) screenWidth;
            int screenH = (int) screenHeight;
            if (cropX < 0) {
              cropX = 0;
            }
            if (cropY < 0) {
              cropY = 0;
            }
            int cropWidth = cropX + screenW > tmpWidth ? tmpWidth - cropX : screenW;
            int cropHeight = cropY + screenH > tmpHeight ? tmpHeight - cropY : screenH;
            Bitmap bm = resizeBitmap(bitMap, tmpWidth, tmpHeight, true);
            System.gc();
            scaled = Bitmap.createBitmap(bm, cropX, cropY, cropWidth, cropHeight);
            bm.recycle();
            System.gc();
          } else {
            scaled = resizeBitmap(bitMap, tmpWidth, tmpHeight, true);
            System.gc();
          }
          bitMap = scaled;
        }
      }
    } else {
      // A wide bitmap taller than the screen is scaled to the screen height with its aspect kept,
      // e.g. 2160x2400 on 1080x1920 becomes 1728x1920.
      if (dh > 1.0F) {
        bitMap = resizeBitmap(bitMap, Math.round(1.0F / dh * dw * screenWidth), Math.round(screenHeight), true);
        System.gc();
      }
      this.imageWidth = bitMap.getWidth();
      // If that scaling leaves it no wider than the screen, scrolling is turned off; e.g.
      // 1200x2400 becomes 960 wide.
      if (imageWidth <= screenWidth) {
        useWideLayout = false;
      }
    }

    // Recorded on every non-null path, since onScroll, scrollToScreen and drawPreview measure the
    // scroll range from it.
    this.imageWidth = bitMap.getWidth();
    return bitMap;
  }

  @Override
  public void onScroll(float scroll, int x, int screenSize)
  {
    // Nothing moves unless the image is wider than the screen, the view exists and there are at
    // least two screens.
    if ((!this.useWideLayout) || (this.imageWidth <= this.screenWidth) || (this.imageView == null) || (screenSize < 2)) {
      return;
    }
    float range = this.imageWidth - this.screenWidth;
    // Each screen width of scroll moves the image by range/(screenSize-1), so swiping across all
    // screens covers the whole extra width; e.g. a range of 648 over 5 screens moves 162 pixels
    // per screen.
    this.scrollOffset = range / (screenSize - 1) / ScreenMetrics.width * scroll + this.scrollOffset;
    // 0 shows the image's left edge and -range its right edge.
    if (this.scrollOffset > 0.0F) {
      this.scrollOffset = 0.0F;
    } else if (this.scrollOffset < -range) {
      this.scrollOffset = -range;
    }
    // The translation is taken relative to the view's left so the image lands at the absolute
    // offset in scene units; the callback gets the same offset and the view's top.
    float offset = ScreenMetrics.toSceneX(this.scrollOffset);
    float tx = offset - this.imageView.getLeft();
    this.imageView.translateCanvasTo(tx, 0.0F);
    if (this.callback != null) this.callback.setOffset(offset, this.imageView.getTop());

  }

  @Override
  public void onOffsetChanged(float xOffset, float yOffset) {}

  @Override
  public void scrollToScreen(int currentScreen, int screenSize)
  {
    if ((!this.useWideLayout) || (this.imageWidth <= this.screenWidth) || (this.imageView == null)) {
      return;
    }
    // A single screen centres the image; otherwise screen i of n sits at i/(n-1) of the range,
    // e.g. screen 2 of 5 with a range of 648 gives -324.
    if (screenSize <= 1)
      this.scrollOffset = (-(this.imageWidth - this.screenWidth) / 2.0F);
    else {
      this.scrollOffset = (-(this.imageWidth - this.screenWidth) / (screenSize - 1) * currentScreen);
    }
    float offset = ScreenMetrics.toSceneX(this.scrollOffset);
    float tx = offset - this.imageView.getLeft();
    this.imageView.translateCanvasTo(tx, 0.0F);
    if (this.callback != null) this.callback.setOffset(offset, this.imageView.getTop());
  }

  @Override
  public void onDrawFrame()
  {
    // With a callback and the theme's own wallpaper, the callback draws the view's texture;
    // otherwise the view draws itself.
    if ((this.callback != null) && (this.selfWallpaper)) {
      this.callback.beginFrame();
      if (this.imageView.getTexture() != null) {
        int glTextureId = 0;
        // A texture not yet loaded is loaded first, while a loaded one may have a bitmap queued by
        // applyBitmap to upload; if the view then holds a different texture object, the old one is
        // released and the field follows the view.
        if (!this.imageView.getTexture().isLoaded()) {
          this.imageView.getTexture().load(null);
          if (this.wallpaperTexture != this.imageView.getTexture()) {
            this.wallpaperTexture.release();
            this.wallpaperTexture = this.imageView.getTexture();
          }
        } else if (this.imageView.hasNextBitmap()) {
          this.imageView.loadNextTexture();
          if (this.wallpaperTexture != this.imageView.getTexture()) {
            this.wallpaperTexture.release();
            this.wallpaperTexture = this.imageView.getTexture();
          }
        }
        glTextureId = this.imageView.getTexture().getTextureId();
        // drawBegin and drawEnd bracket the callback's draw of the GL texture id.
        this.imageView.drawBegin();
        this.callback.drawTexture(glTextureId);
        this.imageView.drawEnd();
      }
    } else if (this.imageView != null) {
      this.imageView.onDraw();
      // The view may have switched textures while drawing, so the field is made to follow it here
      // too.
      if (this.wallpaperTexture != this.imageView.getTexture()) {
        this.wallpaperTexture.release();
        this.wallpaperTexture = this.imageView.getTexture();
      }
    }
  }

  @Override
  public void onTouch(float dx, float dy)
  {
    if ((this.callback != null) && (this.selfWallpaper)) {
      // The touch x is shifted by the image's current scroll position, converted from scene to
      // screen units, so the callback gets positions on the image rather than on the screen.
      float offset = -ScreenMetrics.fromSceneX(this.imageView.getLeft() + this.imageView.getTranslateCanvasX());
      this.callback.onTouch(offset + dx, dy);
    }
  }

  @Override
  public void drawPreview(int currentScreen, int screenSize, float scale, float alpha)
  {
    // Nothing is drawn before a texture exists.
    if (this.wallpaperTexture == null) {
      return;
    }
    // A wide image shows a screen-wide window starting where scrollToScreen would put it, passed
    // as fractions of imageWidth; e.g. imageWidth 1728, screen 1080, screen 1 of 3 gives tx 324,
    // so 0.1875 and 0.625.
    if (this.useWideLayout) {
      float tx = 0.0F;
      if (screenSize <= 1)
        tx = (this.imageWidth - this.screenWidth) / 2.0F;
      else {
        tx = (this.imageWidth - this.screenWidth) / (screenSize - 1) * currentScreen;
      }
      TextureRenderer.draw(this.wallpaperTexture, tx / this.imageWidth, 0.0F, this.screenWidth / this.imageWidth, scale, 0.0F, 0.0F, 0.0F, this.screenWidth, this.screenHeight * scale, 0, alpha);
    }
    else {
      // A narrow image passes the full texture width (0 to 1); in both branches the height is
      // scaled by scale and the draw faded by alpha.
      TextureRenderer.draw(this.wallpaperTexture, 0.0F, 0.0F, 1.0F, scale, 0.0F, 0.0F, 0.0F, this.screenWidth, this.screenHeight * scale, 0, alpha);
    }
  }

  @Override
  public void onPause()
  {
  }

  @Override
  public void onResume()
  {
  }

  // Releases the view, callback and texture in that order and nulls each, so a second call does
  // nothing.
  @Override
  public void onDestroy()
  {
    if (this.imageView != null) {
      this.imageView.onDestroy();
      this.imageView = null;
    }
    if (this.callback != null) {
      this.callback.release();
      this.callback = null;
    }
    if (this.wallpaperTexture != null) {
      this.wallpaperTexture.release();
      this.wallpaperTexture = null;
    }
  }
}
