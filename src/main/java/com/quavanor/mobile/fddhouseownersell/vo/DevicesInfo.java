/*
 * Plain object of public fields that Gson maps under the annotated keys, holding the device token,
 * the city, a cert name and the cid; unlike its neighbours it has no BaseVo parent.
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

/**
 * 上报给服务端获取cid所用类
 */
public class DevicesInfo {

    @SerializedName("event")
    public int event;
    @SerializedName("city_id")
    public int cityId;
    @SerializedName("device_token")
    public String deviceToken;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("cert_name")
    public String certName;
    @SerializedName("cid")
    public String cid;

}
