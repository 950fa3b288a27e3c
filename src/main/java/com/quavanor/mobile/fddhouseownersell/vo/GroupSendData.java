package com.quavanor.mobile.fddhouseownersell.vo;

/**
 * Answer of a group send; the app reads nothing from it.
 */
public class GroupSendData extends BaseVo {

}
