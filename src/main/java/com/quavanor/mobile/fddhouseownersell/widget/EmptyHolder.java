package com.quavanor.mobile.fddhouseownersell.widget;

/**
 * 
 * @desc 占位类
 * 
 */
 class EmptyHolder {

}
