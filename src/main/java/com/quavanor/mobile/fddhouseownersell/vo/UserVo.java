package com.quavanor.mobile.fddhouseownersell.vo;

/**
 * The signed-in user as the login answers it. Fields are read directly and keep the JSON key
 * names.
 */
public class UserVo extends BaseVo {

    public Long user_id;
    public String token;
    public String mobile;
    public String avatar;
    public String username;
    /**
     * 1 when this login created the account.
     */
    public int is_register;
}
