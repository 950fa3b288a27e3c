/*
 * Implements SdkFacade as one shared instance that keeps login state in SdkCache and forwards
 * login, clear, server-type, payment and wallet calls to DdqbOpenApi. It also opens
 * XllcHomeActivity with a "url" extra for each web entry point. getInstance must run first,
 * because it sets the static context that every other method uses to start activities and to reach
 * DdqbOpenApi. initData sets the login flag that checkLogin reads, so payWallet and startDdqb act
 * only between initData and clearData. disUri maps a deep-link Uri onto the same methods by exact
 * host and path match.
 */
package com.quavanor.xllc.sdk.openapi;

import static com.quavanor.xllc.sdk.util.Constants.URI_HOST_FINANCESDK;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_DDDHOME;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_DDHHOME;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_FINANCIALHOME;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_GETDDD;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_GETDDDRANGE;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_GETDDH;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_GETREPFLOOR;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_USERCENTER;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_WALLET_CHECKSTAND;
import static com.quavanor.xllc.sdk.util.Constants.URI_PATH_WALLET_HOME;
import static com.quavanor.xllc.sdk.util.Constants.URL_PATH_LOADINGSERVERURL;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.quavanor.xllc.login.model.LoginUserInfo;
import com.quavanor.xllc.common.LogUtil;
import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.ddqb.openapi.DdqbOpenApi;
import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;
import com.quavanor.xllc.sdk.config.SdkConfig;
import com.quavanor.xllc.sdk.api.CityModel;
import com.quavanor.xllc.sdk.api.HostEnv;
import com.quavanor.xllc.sdk.api.SdkFacade;
import com.quavanor.xllc.sdk.data.cache.SdkCache;
import com.quavanor.xllc.sdk.ui.XllcHomeActivity;
import com.quavanor.xllc.sdk.util.UrlUtils;

import java.util.HashMap;

public class OpenApiImpl implements SdkFacade
{

    /**
     * Shared by every call and replaced by whichever context the latest getInstance call passed
     * in.
     */
    private static Context context = null;

    private static OpenApiImpl instance = null;

    /**
     * Set only in getInstance, and clearData relies on it, so getInstance must have been called
     * before clearData.
     */
    private static SdkCache userSession = null;

    private OpenApiImpl()
    {
    }

    /**
     * Creates the instance on the first call only, but overwrites the stored context and refreshes
     * the cache reference on every call, so the latest caller's context wins.
     */
    public static OpenApiImpl getInstance(Context context)
    {
        OpenApiImpl.context = context;
        if (instance == null)
        {
            instance = new OpenApiImpl();
        }
        userSession = SdkCache.getInstance();
        return instance;
    }

    /**
     * Returns false only for a null loginInfo. An exception in any step is logged, true is still
     * returned, and the cache writes made before it stay applied.
     */
    @Override
    public boolean initData(LoginInfo loginInfo)
    {
        if (loginInfo == null)
        { return false; }

        try
        {
            SdkCache sdkCache = SdkCache.getInstance();
            sdkCache.setToken(loginInfo.getToken());
            sdkCache.setLogin(true);
            // The user id is stored as text, for example 42 becomes "42", with the token, phone
            // and user name from the same loginInfo.
            sdkCache.setUserModel(new LoginUserInfo(String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), loginInfo.getPhone(), "", loginInfo.getUserName()));
            DdqbOpenApi.getInstance(context).initData(loginInfo);
        }
        catch (Exception e)
        {
            LogUtil.e("OpenApiInf---initData", e.getMessage());
        }
        return true;
    }

    /**
     * Resets only the token and login flag before clearing DdqbOpenApi's data; the cached user
     * model and city keep their values.
     */
    @Override
    public void clearData()
    {
        try
        {
            userSession.setToken(null);
            userSession.setLogin(false);
            DdqbOpenApi.getInstance(context).clearData();
        }
        catch (Exception e)
        {
            LogUtil.e("OpenApiInf---clearData", e.getMessage());
        }
    }

    /**
     * Reads the static login flag that initData sets and clearData clears, and logs an error when
     * the user is not logged in.
     */
    private boolean checkLogin()
    {
        if (!SdkCache.isIsLogin())
        {
            Log.e("OpenApiInf", "用户信息未初始化成功!");
            return false;
        }
        return true;
    }

	@Override
	public void startFinancialHome() {
		// Starting an activity from a context that may not be an Activity needs
		// FLAG_ACTIVITY_NEW_TASK; every launcher below follows this same pattern.
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 打开互联网金融首页
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_FINANCIALHOME.getHost());
		context.startActivity(intent);
	}

	@Override
	public void startLoan() {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 打开dd贷首页
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_STARTLOAN.getHost());
		context.startActivity(intent);
	}

    /**
     * Replaces the cached city with a new CityModel on each call; the arguments are stored as
     * given without checks.
     */
    @Override
    public void setLocation(String cityId, String cityName)
    {
        CityModel cityModel = new CityModel();
        cityModel.setCity_id(cityId);
        cityModel.setCity_name(cityName);
        SdkCache.getInstance().setCity(cityModel);

    }

	@Override
	public void startFavorable() {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 打开dd惠首页
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_STARTFAVORABLE.getHost());
		context.startActivity(intent);
	}

	@Override
	public void getLoanRange() {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// dd贷额度查询
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_GETLOANRANGE.getHost());
		context.startActivity(intent);
	}

	/**
	 * houseId is appended straight onto the host string with no separator or encoding, so a null
	 * id adds the text "null".
	 */
	@Override
	public void getFavorable(String houseId) {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// dd惠优惠申请
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_GETFAVORABLE.getHost() + houseId);
		context.startActivity(intent);
	}

	@Override
	public void getLoan(String houseId) {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// dd贷申请
		String url = HostEnv.HOST_EXTERNAL_GETLOAN.getHost();
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("houseId", houseId);
		// Merges houseId and app=true into any existing query and keeps the fragment; a host value
		// of p#/apply becomes p?houseId=7&app=true#/apply, with the parameter order following
		// HashMap.
		url = UrlUtils.getOpenUrl(url, paramMap);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	public void userCenter() {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// hybird我的贷款
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_USERCENTER.getHost());
		context.startActivity(intent);
	}

	@Override
	public void getRepFloor() {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 还款选房
		intent.putExtra("url", HostEnv.HOST_EXTERNAL_GETREPFLOOR.getHost());
		context.startActivity(intent);
	}

	/**
	 * -1 means "leave unchanged"; any other value is stored in SdkConfig and passed on to
	 * DdqbOpenApi.
	 */
	@Override
	public void setServerType(int type) {
		if (type != -1) {
			SdkConfig.SERVER_TYPE = type;
			DdqbOpenApi.getInstance(context).initServerType(type);
		}
	}

	@Override
	public void payWallet(String serviceType, String orderNo,
			String buyeUserId, String buyePhone, String buyeName, String payMount, String notifyUrl,
			String jsonDynamicParams, PayStatusListener payCallback) {
		// Needs a logged-in session and every argument except jsonDynamicParams to be non-null;
		// otherwise it only logs, and payCallback is never called.
		if (checkLogin() && serviceType != null && orderNo != null
				&& buyeUserId != null && buyePhone != null && buyeName != null
				&& payMount != null && notifyUrl != null && payCallback != null) {
			DdqbOpenApi.getInstance(context).startPayAll(serviceType, orderNo,
					buyeUserId, buyePhone, buyeName, payMount, notifyUrl, jsonDynamicParams,
					payCallback);
		} else {
			Log.e("OpenApiInf", "传入数据有误！");
		}
	}

	@Override
	public void startDdqb(String spId) {
		// Does nothing when the user is not logged in or spId is null; only the login check logs.
		if (checkLogin() && spId!=null)
		{
			DdqbOpenApi.getInstance(context).startDdqb(spId);
		}
		
	}
	

	@Override
	public void disUri(Uri uri) {
		// The host must equal URI_HOST_FINANCESDK exactly and the path must match one constant
		// exactly; for example host financeSDK with path /ddd_get and query houseId=5 calls
		// getLoan("5").
		if(uri != null && URI_HOST_FINANCESDK.equals(uri.getHost())){
			String path = uri.getPath();
			if(path==null || path.length() == 0){
				return;
			}
			if(URI_PATH_FINANCIALHOME.equals(path)){
				startFinancialHome();
			}
			else if (URI_PATH_DDDHOME.equals(path)) {
				startLoan();
			} else if (URI_PATH_DDHHOME.equals(path)) {
				startFavorable();
			} else if (URI_PATH_GETDDDRANGE.equals(path)) {
				getLoanRange();
			} else if (URI_PATH_GETDDH.equals(path)) {
				// A missing query parameter yields null, which is passed on unchanged.
				String houseId = uri.getQueryParameter("houseId");
				getFavorable(houseId);
			} else if (URI_PATH_GETDDD.equals(path)) {	
				String houseId = uri.getQueryParameter("houseId");
				getLoan(houseId);
			} else if (URI_PATH_USERCENTER.equals(path)) {
				userCenter();
			}
			else if (URI_PATH_GETREPFLOOR.equals(path)) {
				getRepFloor();
			}
			else if (URL_PATH_LOADINGSERVERURL.equals(path)) {
				String url = uri.getQueryParameter("url");
				loadingServerUrl(url);
			}
			else if (URI_PATH_WALLET_HOME.equals(path)) {
				String spId = uri.getQueryParameter("spId");
				startDdqb(spId);
			}
			else if (URI_PATH_WALLET_CHECKSTAND.equals(path)) {
			}

		}
	}

	/**
	 * Opens XllcHomeActivity on the given url without validation; the string concatenation turns a
	 * null url into the text "null".
	 */
	@Override
	public void loadingServerUrl(String url) {
		Intent intent = new Intent(context, XllcHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// loading跳转任意url
		intent.putExtra("url", url+"");
		context.startActivity(intent);
	}


}
