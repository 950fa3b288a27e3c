/*
 * Builds a HouseDetailOutOption from a mock JSON file bundled on the classpath instead of calling
 * a server. getFromAssets reads the file into one string. createHouseDetailOutOption takes that
 * string's data field and maps it to the type with Gson.
 */
package com.prinonia.mobile.customer.net;

import android.content.Context;

import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class MockServerController {
	private final static String TAG = "MockServerController";
	private static final String ASSETS_PREFIX = "assets/mock/";
	private static final String PATH_HOUSE_DETAIL_OUT_OPTION = ASSETS_PREFIX
			+ "HouseDetailOutOption.mock";

	public static HouseDetailOutOption createHouseDetailOutOption(
			Context context) {
		String fromAssets = getFromAssets(context,
				PATH_HOUSE_DETAIL_OUT_OPTION);
		Gson gson = new Gson();
		HouseDetailOutOption houseDetailOutOption = null;
		try {
			// A JSONException, for example from a missing data field, falls back to an empty
			// HouseDetailOutOption instead of returning null.
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(fromAssets);
			// getString also returns a nested object as its JSON text, which Gson then parses.
			String string = jsonObject.getString("data");
			if (gson instanceof Gson) {
				houseDetailOutOption = (HouseDetailOutOption) NBSGsonInstrumentation
						.fromJson((Gson) gson, string, HouseDetailOutOption.class);
			} else {
				houseDetailOutOption = gson.fromJson(string,
						HouseDetailOutOption.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			houseDetailOutOption = new HouseDetailOutOption();
		}
		return houseDetailOutOption;
	}

	/**
	 * 获取文件 Assets
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getFromAssets(Context context, String fileName) {
		String Result = "";
		try {
			// Loads through the class loader, so fileName is a classpath path under assets/mock/.
			// A missing resource makes the reader constructor throw. That exception is caught
			// below, and the result stays "".
			InputStreamReader inputReader = new InputStreamReader(context
					.getClass().getClassLoader().getResourceAsStream(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				// Lines are joined with no separator, which drops line breaks. For JSON this
				// changes nothing outside string values.
				Result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}
}
