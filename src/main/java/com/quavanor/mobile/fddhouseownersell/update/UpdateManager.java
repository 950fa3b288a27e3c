/*
 * Singleton that checks for app updates through UmengUpdateAgent and shows a confirm dialog for an
 * offered version. getInstance builds the instance once, configures the agent and reads the remote
 * "update" config that sets forceUpdate. checkUpdate registers an UpdateReturnListener, which
 * routes the result either to showUpdateDialog or to the callback. The dialog's button listeners
 * read dialog, callback, appContext and forceUpdate directly.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class UpdateManager {

	private static UpdateManager instance;
	/**
	 * The pattern gives two decimals without a forced leading zero: 3.5 prints as "3.50" and 0.5
	 * as ".50".
	 */
	protected DecimalFormat sizeFormat = new DecimalFormat("#.00");

	/**
	 * Replaced on every getInstance call, even when the instance already exists. The dialog code
	 * casts it to Activity.
	 */
	static Context appContext;
	UpdateCallback callback;
	private static int minVersion;

	Dialog dialog;

	static boolean forceUpdate;

	// do not load twice during one launch life cycle
	private static void loadUpdateConfig(Context context) {
		try {
			// An exception stops the steps where it occurs and is ignored. forceUpdate and
			// minVersion keep whatever was set before it, starting from false and 0.
			String verConfig = MobclickAgent.getConfigParams(context, "update");
			System.out.println("------------------verConfig:" + verConfig);
			JSONObject object = NBSJSONObjectInstrumentation.init(verConfig);
			forceUpdate =  (object.getInt("isForce") == 0) ? false
					: true;
			minVersion = object.getInt("minVersion");

			// Older builds are forced: with minVersion 5, version codes 5 and below are forced
			// regardless of isForce.
			if (AppUtils.getVersionCode(context) <= minVersion) {
				forceUpdate = true;
			}
		} catch (Exception e) {
		}
	}

	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setDeltaUpdate(false);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			loadUpdateConfig(context);
		}
		appContext = context;
		return instance;
	}

	public void setCallback(UpdateCallback callback) {
		this.callback = callback;
	}

	public void checkUpdate() {
		// When offline, nothing is requested and no callback method is called.
		if (AppUtils.isWifiConnected(appContext)
				|| AppUtils.isNetworkAvailable(appContext)) {
			UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
			UmengUpdateAgent.update(appContext);
		}
	}

	protected void showUpdateDialog(UpdateResponse updateInfo) {
		// A new dialog is built only when none is showing, so repeated results don't stack
		// dialogs.
		if (dialog == null
				|| !dialog.isShowing()) {
			try {
				dialog = new Dialog(appContext, R.style.BaseDialog);
				dialog.setCancelable(true);
				LayoutInflater inflater = ((Activity) appContext)
						.getLayoutInflater();
				View baseView = inflater.inflate(
						R.layout.dialog_confirm_update, null);
				TextView content = (TextView) baseView
						.findViewById(R.id.tv_content);
				TextView title = (TextView) baseView.findViewById(R.id.tv_title);
				title.setText("发现新版本");
				// Size is shown in MiB: a target_size of "3145728" gives 3.0, shown as "3.00M". A
				// non-numeric size throws here, and the catch leaves no dialog shown.
				content.setText("最新版本：" + updateInfo.version + "\n版本大小："
						+ sizeFormat.format(Integer.parseInt(updateInfo.target_size) / (1024f * 1024)) + "M\n"
						+ updateInfo.updateLog);
				dialog.setContentView(baseView);
				Button cancel = (Button) baseView.findViewById(R.id.btn_cancel);
				Button sure = (Button) baseView.findViewById(R.id.btn_sure);
				// This later call wins, so back presses don't close the dialog and only the
				// buttons do.
				dialog.setCancelable(false);
				sure.setOnClickListener(new ConfirmClickListener(this, updateInfo));
				if (forceUpdate) {
					cancel.setVisibility(View.GONE);
				} else {
					cancel.setOnClickListener(new CancelClickListener(this));
				}
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
