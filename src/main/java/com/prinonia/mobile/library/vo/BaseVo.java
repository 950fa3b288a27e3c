package com.prinonia.mobile.library.vo;

import java.io.Serializable;

/**
 * 页面间传递的数据的父类，可以放进 Bundle
 */
public class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
