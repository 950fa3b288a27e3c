package com.prinonia.mobile.customer.net.types;

import java.io.Serializable;

/**
 * 关注结果
 */
public class FollowOutOption implements Serializable {

}
