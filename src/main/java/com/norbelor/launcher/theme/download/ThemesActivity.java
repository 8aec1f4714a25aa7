/*
 * Builds the screen from its Intent: a task saving into the app's files folder, one ImageView page
 * per preview file path, and indicator dots kept in step with the slider. The status button has
 * three phases. Idle, it asks for confirmation and then starts a DownloadNotifier with a callback
 * tied to this activity. While downloading, it is disabled. Once message 6 arrives on the
 * main-thread handler, it installs the saved file instead. The slider and the indicator drive each
 * other through this activity as their listener.
 */
package com.norbelor.launcher.theme.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norbelor.launcher.theme.res.R;

import java.io.File;

/**
 * The theme screen: the preview pages of one theme, a dot per page, and a button that downloads
 * and then installs the theme. Title, preview image paths, download URL and checksum come in the
 * Intent.
 */
public class ThemesActivity extends Activity implements ScrollListener, View.OnClickListener, PageSelectListener {

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_PREVIEWS = "previews";
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_CHECKSUM = "checksum";

	/**
	 * The handler is bound to the main looper, so the flags and notification calls in its cases
	 * always run on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				// The notification id is the package name's hash, so it is the same on every run
				// of the app.
				ThemeUtils.cancelNotification(ThemesActivity.this, getPackageName().hashCode());
				break;
			case 6:
				// The download is complete: the status button (now labelled install) installs it.
				downloaded = true;
				break;
			default:
				break;
			}
		}
	};

	/** The task waiting for the user's confirmation; cleared once its download starts. */
	ThemeDownloadTask currentDownload;
	Button statusButton;
	ThemeSliderController controller;
	ThemeDownloadTask task;
	private boolean downloading;
	private boolean downloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.themes_activity);
		Intent intent = getIntent();
		// The file is saved under getFilesDir(), the app's private files folder.
		task = new ThemeDownloadTask(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_URL),
				intent.getStringExtra(EXTRA_CHECKSUM), getFilesDir());
		setTitle(task.title);

		controller = new ThemeSliderController(this);
		String[] previews = intent.getStringArrayExtra(EXTRA_PREVIEWS);
		// A missing previews extra gives a slider with no pages.
		int count = previews == null ? 0 : previews.length;
		for (int i = 0; i < count; i++) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Each preview is decoded from a file path at full size on the main thread.
			page.setImageBitmap(BitmapFactory.decodeFile(previews[i]));
			controller.slider.addView(page);
		}
		// Tapped dots come back through onPageSelected.
		controller.indicator.setItems(count, 0, this);

		statusButton = findViewById(R.id.theme_status_button);
		statusButton.setOnClickListener(this);
		// Sets the button's starting enabled state and label; statusButton must already be found
		// here.
		setDownloading(false);
	}

	@Override
	public void onPageChanged(MySlideView2 view, int index) {
		// Only a settled page moves the dot; onPageScrolled ignores the positions in between.
		controller.indicator.selectItem(index);
	}

	@Override
	public void onPageScrolled(MySlideView2 view, int leftIndex, int progress) {
	}

	@Override
	public void onPageSelected(int index) {
		controller.slider.snapToPage(index);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while downloading, so a second download cannot be started from here.
		if (v != statusButton || downloading) {
			return;
		}
		if (downloaded) {
			// The install path is worked out the same way startDownload saved it, so both point at
			// the same file.
			ThemeUtils.installPackage(this, DownloadFileUtils.getFilePath(task));
			return;
		}
		// Kept in a field so that the dialog's OK button, which runs later, starts this task.
		currentDownload = task;
		new AlertDialog.Builder(this)
				.setTitle(task.title)
				.setMessage(R.string.download_confirm)
				.setOnKeyListener(new SearchKeyFilter())
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startDownload(currentDownload);
					}
				})
				.show();
	}

	void startDownload(ThemeDownloadTask task) {
		setDownloading(true);
		// Passes the save file, URL, checksum, a ResumeDownloadRequest and a callback bound to
		// this activity and task.
		DownloadNotifier notifier = new DownloadNotifier(this, task.title,
				new File(DownloadFileUtils.getFilePath(task)), task.url, task.checksum,
				new ResumeDownloadRequest(), new ThemeDownloadCallback(this, task, this));
		// Passes this activity's class to the notifier.
		notifier.setTargetActivity(ThemesActivity.class);
		notifier.start();
	}

	void setDownloading(boolean downloading) {
		this.downloading = downloading;
		updateDownloadingView(downloading);
	}

	void updateDownloadingView(boolean downloading) {
		statusButton.setEnabled(!downloading);
		statusButton.setText(downloading ? R.string.btn_status_downloading : R.string.btn_status_download);
	}
}
