/*
 * Carries an id and an im string on top of BaseVo, with no accessors.
 */
package com.prinonia.mobile.customer.Vo;

/**
 * 经济人vo
 *
 */
public class AgentVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String id;

	private String im;

}
