/*
 * Share sheet offering WeChat friend, WeChat timeline, SMS and copy-link targets for a url with a
 * title and description. initViews hides all four targets, then shows each one whose flag in
 * visibilityFlags is true; loadData wires the clicks. onClick picks the action by view id, logs
 * analytics when shareType is 1, and dismisses the dialog. WeChat sharing checks client support
 * and then runs ShareWeixinTask; shareWebpage builds the webpage message with a square PNG
 * thumbnail.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends BaseDialog2 implements View.OnClickListener {

	/**
	 * Timeline sharing is refused when the installed client reports a support level at or below
	 * this constant.
	 */
	private static final int TIMELINE_MIN_VERSION = 0x21020001;

	private static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Replaced by the constructor argument; getShareText falls back to the same address when
	 * shareUrl is null.
	 */
	protected String shareUrl = "http://www.example-homes.example/shanghai";

	protected String subtitle;

	protected String description;

	protected String title;

	private TextView weixinFriendView;

	private TextView weixinCircleView;

	private TextView smsView;

	private TextView copyView;

	private Button cancelButton;

	ShareListener listener;

	String imageUrl = null;

	/**
	 * Only the value 1 triggers the analytics events in onClick and ShareCancelListener.
	 */
	int shareType = 0;// 1 for house, 0 by default;

	Context context;

	/**
	 * Keys are shareWeixinFriend, shareWeixinFriendCircle, shareSms and shareCopy; a target is
	 * shown only if its key maps to true.
	 */
	private HashMap<String, Boolean> visibilityFlags;

	private IWXAPI wxApi;

	/**
	 * Passed to both createWXAPI and registerApp.
	 */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";

	public ShareDialog(Context context, String shareUrl, String subtitle, String imageUrl, String shareText, String title) {
		super(context);
		this.context = context;
		this.shareUrl = shareUrl;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.description = shareText;
		this.title = title;
		this.visibilityFlags = createVisibilityMap();
	}

	/**
	 * The flags map is used as given; null leaves every share target hidden.
	 */
	public ShareDialog(Context context, HashMap visibilityFlags, String shareUrl, String subtitle, String imageUrl, String shareText, String title) {
		super(context);
		this.context = context;
		this.shareUrl = shareUrl;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.description = shareText;
		this.title = title;
		this.visibilityFlags = visibilityFlags;
	}
	public interface ShareListener {
        void onShareResult(boolean status, String shareType);
	}

	public ShareListener getListener() {
		return listener;
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}
	@Override
	protected void loadData() {
		weixinFriendView.setOnClickListener(this);
		weixinCircleView.setOnClickListener(this);
		smsView.setOnClickListener(this);
		copyView.setOnClickListener(this);
		cancelButton.setOnClickListener(new ShareCancelListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_share;
	}

	@Override
	protected void initViews() {
		weixinFriendView = (TextView) findViewById(R.id.share_weixin_friend);
		weixinCircleView = (TextView) findViewById(R.id.share_weixin_friend_circle);
		smsView = (TextView) findViewById(R.id.share_sms);
		copyView = (TextView) findViewById(R.id.share_copy);

		cancelButton = (Button) findViewById(R.id.share_cancel);

		weixinFriendView.setVisibility(View.GONE);
		weixinCircleView.setVisibility(View.GONE);
		smsView.setVisibility(View.GONE);
		copyView.setVisibility(View.GONE);

		// A missing key or a false value keeps that target hidden.
		if(visibilityFlags != null) {
			if(visibilityFlags.containsKey("shareWeixinFriend") && visibilityFlags.get("shareWeixinFriend")) {
				weixinFriendView.setVisibility(View.VISIBLE);
			}
			if(visibilityFlags.containsKey("shareWeixinFriendCircle") && visibilityFlags.get("shareWeixinFriendCircle")) {
				weixinCircleView.setVisibility(View.VISIBLE);
			}
			if(visibilityFlags.containsKey("shareSms") && visibilityFlags.get("shareSms")) {
				smsView.setVisibility(View.VISIBLE);
			}
			if(visibilityFlags.containsKey("shareCopy") && visibilityFlags.get("shareCopy")) {
				copyView.setVisibility(View.VISIBLE);
			}
		}
	}

	private HashMap createVisibilityMap() {
		HashMap map = new HashMap();
		map.put("shareWeixinFriend", true);
		map.put("shareWeixinFriendCircle", true);
		map.put("shareSms", true);
		map.put("shareCopy", true);
		return map;
	}

	public void registerWxApi(){
		// A new API object is created and registered on every call; both shareToWeixin and
		// shareWebpage call this first.
		wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		wxApi.registerApp(WX_APP_ID);
	}

	public void shareToWeixin(final boolean timeline) {
		registerWxApi();
		// A support level of 0 is treated as no WeChat client installed.
		if (wxApi.getWXAppSupportAPI() == 0) {
			showToast("分享失败，请先安装微信客户端");
			return;
		}

		if (timeline && wxApi.getWXAppSupportAPI() <= TIMELINE_MIN_VERSION) {
			showToast("分享朋友圈失败，您的微信版本过低...");
			return;
		}
		ShareWeixinTask task = new ShareWeixinTask(this, timeline);
		Void[] params = new Void[0];
		// AsyncTask instances go through the instrumentation wrapper, which runs the task with the
		// same empty parameters.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	/**
	 * Returns false if any step throws, including building the thumbnail. On the timeline the
	 * description becomes the title and the description is cleared. Without a bitmap the app
	 * shortcut drawable is scaled to 90x90 and used instead.
	 */
	final boolean shareWebpage(Bitmap bmp, boolean isTimeLineCb) {
		try {
			registerWxApi();
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title.toString();
			msg.description = description.toString();

			if (isTimeLineCb) {
				msg.title = getDescription();
				msg.description = "";
			}
			if (bmp == null) {
				Bitmap thumb = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.shortcut);
				bmp = Bitmap.createScaledBitmap(thumb, 90, 90, true);
			} else {
				bmp = cropBitmap(bmp, 120);
			}
			// The thumbnail is recycled after encoding, so bmp must not be used afterwards.
			msg.thumbData = bitmapToPngBytes(bmp, true);
			Log.i("ShareWX", "share thumbData" + msg.thumbData.length);
			Log.i("ShareWX", "share title" + msg.title);
			Log.i("ShareWX", "share description" + msg.description);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("webpage");
			req.message = msg;
			req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
			wxApi.sendReq(req);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Scales the short side to width and centre-crops a width x width square. For example, 300x200
	 * with width 120: bizWidth = 300*120/200 = 180, so it scales to 180x120, x = 30, y = 0, and
	 * the result is 120x120. Returns null for a null bitmap, a width of 0 or less, or a failed
	 * scale or crop.
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int width) {
		Bitmap resultBmp = null;
		if (bitmap == null || width <= 0) {
			return resultBmp;
		}

		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		// Bitmaps not larger than the target on both sides are returned unchanged
		if (bmpWidth <= width || bmpHeight <= width) {
			return bitmap;
		}

		int maxSize = Math.max(bmpWidth, bmpHeight);
		int minSize = Math.min(bmpWidth, bmpHeight);
		int bizWidth = (maxSize * width) / minSize;
		int destWidth = bmpWidth > bmpHeight ? bizWidth : width;
		int destHeight = bmpWidth > bmpHeight ? width : bizWidth;
		Bitmap scaledBmp;
		try {
			scaledBmp = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
		} catch (Exception e) {
			return null;
		}

		int x = (destWidth - width) / 2;
		int y = (destHeight - width) / 2;
		try {
			resultBmp = Bitmap.createBitmap(scaledBmp, x, y, width, width);
			// The intermediate scaled bitmap is freed; the caller's original bitmap is left alone.
			scaledBmp.recycle();
		} catch (Exception e){
			return null;
		}
		return resultBmp;
	}

	private String buildTransactionId(String string) {
		// Prefix followed by the current time in milliseconds, for example "webpage" plus the
		// millis; a null prefix gives the millis alone.
		return string == null ? String.valueOf(System.currentTimeMillis()) : string + System.currentTimeMillis();
	}

	public void sendSms(String str, String data) {
		Map map = new HashMap<String, String>();
		map.put("sms", "sms");
		// An empty str gives "smsto:", which opens the messaging app with no recipient filled in.
		String uriString = "smsto:" + str;
		Uri uri = Uri.parse(uriString);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", data);
		context.startActivity(it);
	}

	public void copyToClipboard(Context app, String text) {
		ClipboardManager vCB = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Null becomes an empty clip; other text is trimmed first.
		vCB.setText(text == null ? "" : text.trim());

		Toast.makeText(this.context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
		Map map = new HashMap<String, String>();
		map.put("copy", "copy");
	}

	public String getShareText() {
		// Description and url are joined with no separator.
		return description.toString() + (shareUrl == null ? "http://www.example-homes.example/shanghai" : shareUrl);
	}

	private String getDescription() {
		return description.toString();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int i = v.getId();
		int _i = R.id.share_copy;
		// Copy and SMS report success to the listener; the two WeChat branches do not call it, and
		// any other id reports failure.
		if (i == _i) {
			copyToClipboard(context, shareUrl);
			if (listener != null) {
				listener.onShareResult(true, "copyLink");
			}
			if (shareType == 1) {
				// Analytics type codes: "1" friend, "2" timeline, "3" SMS, "4" copy;
				// ShareCancelListener uses "5".
				MobclickAgent.onEvent(context, "房源详情_分享类型", Toolkit.buildParamMap(new String[]{"type", "4"}));
			}
			this.dismiss();
		} else if (i == R.id.share_sms) {
			sendSms("", getShareText());
			if (shareType == 1) {
				MobclickAgent.onEvent(context, "房源详情_分享类型", Toolkit.buildParamMap(new String[]{"type", "3"}));
			}
			if (listener != null) {
				listener.onShareResult(true, "sms");
			}
			this.dismiss();
		} else if (i == R.id.share_weixin_friend_circle) {
			shareToWeixin(true);
			if (shareType == 1) {
				MobclickAgent.onEvent(context, "房源详情_分享类型", Toolkit.buildParamMap(new String[]{"type", "2"}));
			}
			this.dismiss();
		} else if (i == R.id.share_weixin_friend) {
			shareToWeixin(false);
			if (shareType == 1) {
				MobclickAgent.onEvent(context, "房源详情_分享类型", Toolkit.buildParamMap(new String[]{"type", "1"}));
			}
			this.dismiss();
		} else {
			if (listener != null) {
				listener.onShareResult(false, "");
			}
			this.dismiss();
		}
	}

	public void showToast(String string) {
		AppUtils.showToast(context, string);
	}

	/**
	 * Encodes as PNG at quality 100; with recycle true the bitmap is freed after compression, and
	 * a failed close is only logged.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bitmap.recycle();
		}
		byte[] bytes = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
}
