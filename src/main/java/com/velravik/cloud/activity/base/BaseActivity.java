/*
 * Base activity that forwards its create, resume, pause, stop and destroy callbacks to one
 * process-wide listener, and offers helpers for a loading dialog and a reusable progress dialog.
 * Because the listener is a static field, setting it once covers every BaseActivity subclass. Each
 * callback calls super before notifying the listener, and a null listener means no notification is
 * sent.
 */
package com.velravik.cloud.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velravik.cloud.dialog.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Only one listener exists. A later setLifecycleListener call replaces the earlier listener,
	 * and passing null stops notifications.
	 */
	private static ActivityLifecycleListener lifecycleListener;

	public static void setLifecycleListener(ActivityLifecycleListener listener) {
		lifecycleListener = listener;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseActivity.lifecycleListener != null) {
			BaseActivity.lifecycleListener.onCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (BaseActivity.lifecycleListener != null) {
			BaseActivity.lifecycleListener.onDestroyed(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (BaseActivity.lifecycleListener != null) {
			BaseActivity.lifecycleListener.onPaused(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (BaseActivity.lifecycleListener != null) {
			BaseActivity.lifecycleListener.onResumed(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (BaseActivity.lifecycleListener != null) {
			BaseActivity.lifecycleListener.onStopped(this);
		}
	}

	public interface ActivityLifecycleListener {
		void onCreated(Activity activity);

		void onDestroyed(Activity activity);

		void onPaused(Activity activity);

		void onResumed(Activity activity);

		void onStopped(Activity activity);
	}

	/**
	 * Created lazily on the first showProgressDialog call and reused by this activity after that.
	 */
	private ProgressDialog progressDialog;

	protected void showLoading() {
		LoadingDialog.obtain(this).show();
	}

	public void dismissLoading() {
		LoadingDialog loadingDialog = LoadingDialog.getCurrent();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void showProgressDialog(CharSequence text) {
		showProgressDialog(text, false);
	}

	public void showProgressDialog(CharSequence text, boolean canceledOnTouchOutSide) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// The flag is passed to setCancelable. True lets the user cancel the dialog; false keeps
		// it up until dismissProgressDialog is called.
		progressDialog.setCancelable(canceledOnTouchOutSide);
		progressDialog.setMessage(text);
		// The message and the cancelable flag are updated in place while the dialog is already
		// showing; show is called only when it is not.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				// Any exception from dismiss is swallowed, so this method never throws because of
				// the dialog.
				try {
					progressDialog.dismiss();
				} catch (Exception ignored) {
				}
			}
		}
	}
}
