package com.quavanor.mobile.fddhouseownersell.utils;

/** This class is a place holder.
 */
public class UtilsPlaceholder {

}
