package com.quavanor.mobile.fddhouseownersell.vo;

/**
 * 聊天界面的数据
 * <p/>
 */
public class ConsultVo {
}
