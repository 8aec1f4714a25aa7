/*
 * Draws one page dot, the normal image plus the selected one while focused, and animates when it
 * takes focus from another dot. onShow starts a 250 ms animator that feeds offsetY. When that
 * ends, a 300 ms animator with fadeProgress at 1 drives offsetY along a triangle. drawSelf steps
 * the animator on every draw and, while blinking, passes these fields to IndicatorShader. initDots
 * must run before layoutDots or drawing, since both use the two child dots.
 */
package com.norbelor.scene3d.ui.indicator;

import android.annotation.SuppressLint;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.gles.engine.anim.value.FloatAnimator;
import com.gles.engine.event.HitTest;
import com.gles.engine.res.TextureLoader;
import com.gles.engine.shader.ShaderStack;
import com.gles.engine.texture.Texture;
import com.gles.engine.util.Dimens;
import com.gles.engine.view.widget.GLImageView;
import com.gles.engine.view.widget.GLViewGroup;
import com.norbelor.scene3d.shader.IndicatorShader;
import com.norbelor.scene3d.ui.SceneHost;
import com.norbelor.scene3d.ui.grid.GridMetrics;

@SuppressLint(value={"WrongCall"})
public class PageIndicator
extends IndicatorBase {
    GLImageView dotSelected;
    GLImageView dotNormal;
    float rowY;
    float centerX;
    float dotSize;
    float spacing;
    float dotGap;
    // The current fade animator, or null. drawSelf steps it, and onHide and the listeners cancel
    // or clear it.
    FloatAnimator animator;
    boolean blinking;
    // 0 during fade-in and 1 during fade-out. drawSelf uses it to decide whether the normal dot is
    // drawn inside the shader pass.
    float fadeProgress;
    float offsetY;
    // Set in onShow to step times the index change, with its sign showing the direction of travel.
    float travelDistance;
    // The distance between neighbouring dot centres in GL units, never negative.
    float step;
    // Taken from the selected dot's height on its first layout only; OffsetAnimationListener
    // scales offsetY by it.
    float amplitude;

    public PageIndicator() {
    }

    public PageIndicator(GLViewGroup parent) {
        super(parent);
    }

    public void initDots() {
        Texture selectedTexture = TextureLoader.load("indicator_max_001_00.png", 0);
        Texture normalTexture = TextureLoader.load("indicator_max_001_01.png", 0);
        this.dotSelected = new GLImageView();
        this.dotSelected.setCanRecycleBmp(true);
        this.dotSelected.setCanTouch(false);
        this.dotSelected.setTexture(selectedTexture);
        this.dotNormal = new GLImageView();
        this.dotNormal.setCanRecycleBmp(true);
        this.dotNormal.setCanTouch(false);
        this.dotNormal.setTexture(normalTexture);
        // TextureLoader may return null, so auto-recycle is set only on textures that loaded.
        if (selectedTexture != null) {
            selectedTexture.setAutoRecycle(true);
        }
        if (normalTexture != null) {
            normalTexture.setAutoRecycle(true);
        }
        float horizontalPadding = Dimens.dp(8.0f);
        float verticalPadding = Dimens.dp(15.0f);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public boolean isEventIn(float x, float y) {
        if (SceneHost.compactMode) {
            if (SceneHost.touchLocked) {
                return false;
            }
            return HitTest.contains(x, y, this.getCurrBox());
        }
        return super.isEventIn(x, y);
    }

    @Override
    public void layoutDots(int totalCount, int currentIndex) {
        this.setDotCount(totalCount);
        this.setIndex(currentIndex);
        this.dotSize = Dimens.dp(10.0f);
        this.spacing = this.dotSize;
        this.dotGap = Dimens.dp(16.0f);
        this.rowY = GridMetrics.instance.getIndicatorY();
        // Dots are centred on the screen with a pitch p = dotGap + spacing. With 4 dots and p =
        // 26, halfCount is 2 and startX = W/2 - 52 + 13. That puts the centres at W/2 -39, -13,
        // +13 and +39; with 3 dots they are at -26, 0 and +26.
        int halfCount = totalCount / 2;
        float startX = Dimens.screenWidth / 2 - (this.dotGap + this.spacing) * (float) halfCount;
        if (totalCount % 2 == 0) {
            startX += (this.dotGap + this.spacing) / 2.0f;
        }
        this.centerX = startX + (this.dotGap + this.spacing) * (float) currentIndex;
        this.step = Math.abs(Dimens.toGlLength(this.dotGap + this.spacing));
        float left = this.centerX - this.dotSize / 2.0f;
        float top = this.rowY - this.dotSize / 2.0f;
        float glX = Dimens.toGlX(left);
        float glY = Dimens.toGlY(top);
        // The first call needs a full layout to create vertices. Later calls only move this view
        // and the selected dot to the new GL position.
        if (this.dotSelected.getVertics() == null) {
            this.dotSelected.layout(left, top, this.dotSize, this.dotSize);
            this.layout(left, top, this.dotSize, this.dotSize);
            this.amplitude = this.dotSelected.getHeightUnit();
        } else {
            this.dotSelected.translateTo(glX, glY);
            this.translateTo(glX, glY);
        }
        if (this.dotNormal.getVertics() == null) {
            this.dotNormal.layout(left, top, this.dotSize, this.dotSize);
        } else {
            this.dotNormal.translateTo(glX, glY);
        }
    }

    @Override
    public Texture getTexture() {
        if (this.isFocused()) {
            return this.dotSelected.getTexture();
        }
        return this.dotNormal.getTexture();
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Both child dots follow this view's alpha. The null checks cover calls made before
        // initDots or after onDestroy.
        if (this.dotNormal != null && this.dotNormal.getAlpha() != this.getAlpha()) {
            this.dotNormal.setAlpha(this.getAlpha());
        }
        if (this.dotSelected != null && this.dotSelected.getAlpha() != this.getAlpha()) {
            this.dotSelected.setAlpha(this.getAlpha());
        }
    }

    private void startFadeIn(float start, int delay) {
        // Any running animator is cancelled first, so a new focus restarts the sequence.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.animator = FloatAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(250);
        this.animator.setStartDelay((long) delay);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.addUpdateListener(new AlphaListener(this));
        this.animator.addListener(new BlinkAnimationListener(this));
        this.animator.start();
    }

    final void startFadeOut() {
        // Reached when fade-in ends. With fadeProgress at 1, drawSelf draws the normal dot inside
        // the shader pass while offsetY traces the triangle.
        this.offsetY = 0.0f;
        this.fadeProgress = 1.0f;
        this.animator = FloatAnimator.ofFloat(0.0f, 1.0f);
        this.animator.setDuration(300);
        this.animator.setInterpolator(new DecelerateInterpolator(1.0f));
        this.animator.addListener(new FadeOutListener(this));
        this.animator.addUpdateListener(new OffsetAnimationListener(this));
        this.animator.start();
    }

    @Override
    public void onHide(int oldPosition, int newPosition) {
        super.onHide(oldPosition, newPosition);
        // Losing focus stops any blink at once and zeroes the shader inputs.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.blinking = false;
        this.fadeProgress = 0.0f;
        this.offsetY = 0.0f;
    }

    @Override
    public void onShow(int oldPosition, int newPosition) {
        super.onShow(oldPosition, newPosition);
        // -1 means no dot was focused before, and the dot then takes focus without animating.
        // Example: with step 0.3, moving from dot 3 to dot 1 gives a travelDistance of 0.6, and
        // moving from 1 to 3 gives -0.6.
        if (oldPosition < 0) {
            return;
        }
        this.fadeProgress = 0.0f;
        this.offsetY = 0.0f;
        this.travelDistance = this.step * (float) (oldPosition - newPosition);
        this.blinking = true;
        this.startFadeIn(0.0f, SceneHost.compactMode ? 0 : 200);
    }

    @SuppressLint(value={"WrongCall"})
    @Override
    public void drawSelf() {
        this.copyM();
        if (this.animator != null) {
            this.animator.step();
        }
        if (this.blinking) {
            ShaderStack.push();
            IndicatorShader shader = (IndicatorShader) ShaderStack.get(IndicatorShader.class.getName());
            ShaderStack.use(shader);
            // The params are, in order: fadeProgress, offsetY, a constant chosen by compactMode,
            // travelDistance, and the selected dot's centre Y.
            shader.setParams(new float[]{this.fadeProgress, this.offsetY, SceneHost.compactMode ? 0.07f : 0.1f, this.travelDistance, this.dotSelected.getCenterY()});
            this.dotSelected.onDraw();
            // During fade-out the normal dot is drawn with the shader. During fade-in it is drawn
            // after the pop, without it.
            if (this.fadeProgress == 1.0f) {
                this.dotNormal.drawSelf();
            }
            ShaderStack.pop();
            if (this.fadeProgress == 0.0f) {
                this.dotNormal.drawSelf();
            }
        } else {
            // Without a blink, the selected dot is drawn only when focused, and the normal dot is
            // drawn after it every time.
            if (this.isFocused()) {
                this.dotSelected.drawSelf();
            }
            this.dotNormal.drawSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The child dots are destroyed and then nulled, which setAlpha's null checks depend on.
        if (this.dotSelected != null) {
            this.dotSelected.onDestroy();
            this.dotSelected = null;
        }
        if (this.dotNormal != null) {
            this.dotNormal.onDestroy();
            this.dotNormal = null;
        }
    }
}
