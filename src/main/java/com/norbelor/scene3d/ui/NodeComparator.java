/*
 * Sorts NodeInfo entries by their node's order field, smallest first. The raw Comparator casts
 * both arguments, so any other element type throws ClassCastException.
 */
package com.norbelor.scene3d.ui;

import com.norbelor.scene3d.model.NodeInfo;

import java.util.Comparator;

/*package*/class NodeComparator
implements Comparator {
    final PageView owner;

    NodeComparator(PageView pageView) {
        this.owner = pageView;
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.compareNodes((NodeInfo) object, (NodeInfo) object2);
    }

    public int compareNodes(NodeInfo first, NodeInfo second) {
        return first.getNode().order - second.getNode().order;
    }
}
