/*
 * Empty Serializable base type; it adds no fields, only its own fixed serialization version.
 */
package com.prinonia.mobile.customer.Vo;

import java.io.Serializable;

/**
 * Vo 的父类，可以放进 Intent 和 Bundle 传递
 */
public class BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;
}
