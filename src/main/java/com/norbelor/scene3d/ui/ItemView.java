/*
 * A GLComponent built on the given container that also keeps a reference to its owning page view.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.component.GLComponent;
import com.gl.engine.view.component.GLContainer;

final class ItemView extends GLComponent {
    final PageItemView pageView;

    public ItemView(PageItemView pageView, GLContainer node) {
        super(node);
        this.pageView = pageView;
    }
}
