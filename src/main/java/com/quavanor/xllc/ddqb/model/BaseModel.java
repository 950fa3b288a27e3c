package com.quavanor.xllc.ddqb.model;

import java.io.Serializable;

/**
 * 实体基类，modelToReq 按它的子类的字段组装请求参数
 */
public class BaseModel implements Serializable {

}
