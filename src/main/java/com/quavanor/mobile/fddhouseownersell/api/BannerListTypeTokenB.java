/*
 * Gson type token capturing List<BannerVo>, so parsed arrays hold BannerVo elements.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerListTypeTokenB extends TypeToken<List<BannerVo>> {}
