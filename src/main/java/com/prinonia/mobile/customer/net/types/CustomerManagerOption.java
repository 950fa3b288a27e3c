/*
 * Read-only contact card for a customer manager, with name, job title, avatar address and a 400
 * service number.
 */
package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 客户经理
 */
public class CustomerManagerOption implements Serializable {

    /** 姓名 */
    private String name;
    /** 职位 */
    private String title;
    /** 头像 */
    private String avatar;
    /** 400电话 */
    private String phone400;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone400() {
        return phone400;
    }
}
