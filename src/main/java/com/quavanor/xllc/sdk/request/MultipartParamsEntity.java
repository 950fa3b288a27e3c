/*
 * Package-private subclass of the wallet network MultipartRequestEntity, built from a
 * RequestParams.
 */
package com.quavanor.xllc.sdk.request;

import com.quavanor.xllc.ddqb.network.request.MultipartRequestEntity;

/**
 * multipart/form-data 请求体，与钱包网络层的 MultipartRequestEntity 相同
 */
class MultipartParamsEntity extends MultipartRequestEntity {

	MultipartParamsEntity(RequestParams params) {
	}
}
