/*
 * Read-only pair of a 400 service phone number and the text shown beside it.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 400电话
 */
public class Phone400Option implements Serializable {

    /** 电话 */
    private String phone;
    /** 说明 */
    private String text;

    public String getPhone() {
        return phone;
    }

    public String getText() {
        return text;
    }
}
