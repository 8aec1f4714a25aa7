package com.norbelor.scene3d.ui.animation;

import com.c.a.a.b;
import com.gl.engine.view.GLView;

/*package*/class TranslateResetListener
implements b {
    final ViewTranslateAnimator owner;
    final GLView view;

    /**
     * Both c and d run the same cleanup for the view.
     */
    TranslateResetListener(ViewTranslateAnimator viewTranslateAnimator, GLView view) {
        this.owner = viewTranslateAnimator;
        this.view = view;
    }

    @Override
    public void a(com.c.a.a.a animator) {
    }

    @Override
    public void b(com.c.a.a.a animator) {
    }

    @Override
    public void c(com.c.a.a.a animator) {
        // Dropping the state means the next animateView for this view starts from its given
        // fromX/fromY.
        this.owner.stateByView.remove(this.view);
        float translateX = this.view.getTranslateCanvasX();
        float translateY = this.view.getTranslateCanvasY();
        // Any leftover canvas translation is folded into the view offset before being reset, so
        // the view stays where it was drawn.
        if (translateX != 0.0f || translateY != 0.0f) {
            this.view.translateOffset(translateX, translateY, 0.0f);
            this.view.setTranslateCanvasDefaultValue();
        }
    }

    @Override
    public void d(com.c.a.a.a animator) {
        // This is the same cleanup as c.
        this.owner.stateByView.remove(this.view);
        float translateX = this.view.getTranslateCanvasX();
        float translateY = this.view.getTranslateCanvasY();
        if (translateX != 0.0f || translateY != 0.0f) {
            this.view.translateOffset(translateX, translateY, 0.0f);
            this.view.setTranslateCanvasDefaultValue();
        }
    }
}
