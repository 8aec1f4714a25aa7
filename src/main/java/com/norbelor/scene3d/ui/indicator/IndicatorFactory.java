/*
 * Builds a PageIndicator for one page. The new indicator is parented to the given container and
 * loads its dot textures. It is then placed at index among totalPages and given two BlendModes
 * settings.
 */
package com.norbelor.scene3d.ui.indicator;

import com.gles.engine.view.widget.GLImageView;
import com.gles.engine.view.widget.GLViewGroup;
import com.norbelor.scene3d.render.BlendModes;

public class IndicatorFactory {
    private static void applyBlendMode(GLImageView view) {
        BlendModes.set(view, 2, 0);
        BlendModes.set(view, 769, 1);
    }

    public static IndicatorBase createIndicator(GLViewGroup swipeContainer, int totalPages, int index) {
        PageIndicator indicator = new PageIndicator(swipeContainer);
        indicator.initDots();
        indicator.layoutDots(totalPages, index);
        applyBlendMode(indicator);
        return indicator;
    }
}
