/*
 * Declares a class with no fields, methods or explicit constructor.
 */
package com.quavanor.xllc.sdk.holder;

public class EmptyHolder
{

}
