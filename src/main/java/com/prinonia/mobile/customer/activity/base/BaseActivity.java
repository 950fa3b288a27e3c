/*
 * Template base activity. onCreate fixes the setup order: initInject fills the shared fields, then
 * initExtras runs, then the framework onCreate, an optional layout, and finally initViews and
 * afterViews. A Bundle cache is written into the saved instance state and read back on restore.
 * Toasts and other work reach the UI through a handler. Async tasks are cancelled when the
 * activity is destroyed, and the class manages both a progress dialog and a LoadingHelper popup.
 */
package com.prinonia.mobile.customer.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.prinonia.mobile.customer.dialog.FddProgressDialog;
import com.prinonia.mobile.customer.net.BaseAsyncTaskShowException;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.INoProguard;
import com.prinonia.mobile.customer.util.InputTools;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements INoProguard {
	public BaseActivity mActivity;
	protected LoadingHelper mLoadingHelper;

	protected NoLeakHandler mHandler;
	protected Bundle mCacheData;
	protected Dialog mProgressDialog;

	protected BaseAsyncTaskShowException singleTask;
	/**
	 * Every task held here is cancelled, and the map emptied, in toClearAllTasks during onDestroy;
	 * this class never adds to it itself.
	 */
	protected HashMap<String, AsyncTask> taskCache = new HashMap<String, AsyncTask>();
	protected Toast mToast;

	public int mScreenWidth = 0;
	public int mScreenHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so mActivity, mHandler, mToast and the screen size already
		// exist when initExtras and the subclass hooks run.
		initInject();
		initExtras();
		super.onCreate(savedInstanceState);

		// A result of -1 means no layout is set here; the subclass is then left to supply its own
		// content.
		int id = getLayoutId();
		if (id != -1) {
			setContentView(id);
		}

		// Runs after setContentView, so getView can find views of the chosen layout.
		initViews();
		afterViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		toClearAllTasks();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// getCacheData never returns null here, because it creates an empty bundle on first use.
		// putAll copies the cache entries into the same bundle that super then fills with view
		// state.
		outState.putAll(getCacheData());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The whole restored bundle becomes the cache, so it holds the saveDataToCache entries and
		// the framework's saved keys too.
		setCacheData(savedInstanceState);
	}

	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	protected int getLayoutId() {
		return -1;
	}


	protected void initExtras() {
	}

	protected void initInject() {
		mActivity = this;
		mHandler = new NoLeakHandler(mActivity);
		// A single Toast is made here and reused; toShowToast only changes its text before showing
		// it.
		mToast = Toast.makeText(mActivity, "", Toast.LENGTH_SHORT);
		WindowManager wManager = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		mScreenWidth = wManager.getDefaultDisplay().getWidth();
		mScreenHeight = wManager.getDefaultDisplay().getHeight();
	}

	protected void initViews() {
	}

	protected void afterViews() {
	}


	public BaseActivity getActivity() {
		return mActivity;
	}

	/**
	 * The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
	 * assigns the result.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getExtras(String key) {
		return (T) AndroidUtils.getExtrasFromIntent(getIntent(), key);
	}


	@SuppressWarnings("unchecked")
	protected <T extends View> T getView(int id) {
		return (T) findViewById(id);
	}

	/**
	 * Created lazily, so saveDataToCache and getDataFromCache work before any state has been
	 * restored.
	 */
	protected Bundle getCacheData() {
		if (mCacheData == null) {
			mCacheData = new Bundle();
		}

		return mCacheData;
	}

	protected void setCacheData(Bundle cacheData) {
		mCacheData = cacheData;
	}

	protected void saveDataToCache(String key, Serializable value) {
		getCacheData().putSerializable(key, value);
	}

	@SuppressWarnings("unchecked")
	protected <T> T getDataFromCache(String key) {
		return (T) AndroidUtils.getFromBundle(getCacheData(), key);
	}


	protected void hideKeyboard() {
		InputTools.timerHideKeyboard(getWindow().getDecorView());
	}

	protected void showKeyboard() {
		InputTools.timerShowKeyboard(getWindow().getDecorView());
	}

	/**
	 * 检查网络<br>
	 * true：可用<br>
	 * false：不可用
	 *
	 */
	protected boolean toCheckNetwork() {
		if (!AndroidUtils.isNetworkValid(getActivity())) {
			toShowToast("当前网络不可用");
			return false;
		}

		return true;
	}


	protected void toShowToast(String msg) {
		mToast.setText(msg);
		// The text is set on the calling thread, while show() is posted through mHandler via
		// AndroidUtils.postSafety.
		postSafety(new Runnable() {
			@Override
			public void run() {
				mToast.show();
			}
		});
	}


	/**
	 * Forwards each message to handleMessage of the activity handed to WeakReferenceHandler, so
	 * subclasses override handleMessage(Message) rather than subclass the handler.
	 */
	protected class NoLeakHandler extends WeakReferenceHandler<BaseActivity> {

		public NoLeakHandler(BaseActivity object) {
			super(object);
		}

		@Override
		protected void handleMessage(BaseActivity object, Message msg) {
			object.handleMessage(msg);
		}
	}

	protected void handleMessage(Message msg) {
	}

	public void postSafety(Runnable runnable) {
		AndroidUtils.postSafety(mHandler, runnable);
	}


	protected void executeSingleTask(BaseAsyncTaskShowException task) {
		// The previously started task is cancelled first, so singleTask only ever tracks the
		// latest task.
		AndroidUtils.cancelTask(singleTask);

		Void[] params = new Void[0];
		// Tasks that are not AsyncTask run through their own execute; AsyncTask instances go
		// through NBSAsyncTaskInstrumentation. Both get an empty Void array.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
		singleTask = task;
	}

	protected void toClearAllTasks() {
		AndroidUtils.cancelTask(singleTask);
		for (Map.Entry<String, AsyncTask> entry : taskCache.entrySet()) {
			AsyncTask task = entry.getValue();
			AndroidUtils.cancelTask(task);
		}
		taskCache.clear();
	}


	public Dialog showProgressDialog(CharSequence message) {
		// A new dialog is built only when none is showing. If a dialog is already visible, a call
		// returns it with its old message unchanged.
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			FddProgressDialog dlg = new FddProgressDialog(this);
			mProgressDialog = dlg;
			dlg.setMessage(message);
			dlg.show();
		}
		return mProgressDialog;
	}


	public Dialog showProgressDialogSafety(final CharSequence message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// runOnUiThread runs this at once on the UI thread but only posts it from other
				// threads, so the value returned below is the new dialog only in the first case.
				mProgressDialog = showProgressDialog(message);
			}
		});
		return mProgressDialog;
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the next showProgressDialog always
		// builds a fresh one.
		mProgressDialog = null;
	}


	protected void dismissProgressDialogSafety() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissProgressDialog();
			}
		});
	}


	public void showPop() {
		if(mLoadingHelper == null){
			// Created on the first showPop and kept afterwards; until then dismissPop and
			// showError do nothing.
			mLoadingHelper = new LoadingHelper(mActivity, getSupportFragmentManager(), null, "1");
		}
		mLoadingHelper.showLoading();
	}


	public void dismissPop() {
		if(mLoadingHelper != null){
			mLoadingHelper.hide();
		}
	}


	public void showError(int type,String mesage){
		if(mLoadingHelper != null){
			mLoadingHelper.showLaderr(type, mesage);
		}
	}

}
