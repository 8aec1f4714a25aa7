/*
 * A Runnable that, when run, asks the owning FolderWheel to show the soft keyboard for the given
 * EditText.
 */
package com.norbelor.scene3d.ui;

import android.widget.EditText;

class ShowInputRunnable implements Runnable {
    final FolderWheel owner;
    final EditText input;

    ShowInputRunnable(FolderWheel wheel, EditText editText) {
        this.owner = wheel;
        this.input = editText;
    }

    @Override
    public void run() {
        owner.showSoftInput(input);
    }
}
