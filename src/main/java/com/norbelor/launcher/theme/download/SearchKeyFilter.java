package com.norbelor.launcher.theme.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returning true stops the search key from reaching the dialog.
 */
final class SearchKeyFilter implements DialogInterface.OnKeyListener {
	// consumes the search key, all other keys pass through
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		default:
			return false;
		}
	}
}
