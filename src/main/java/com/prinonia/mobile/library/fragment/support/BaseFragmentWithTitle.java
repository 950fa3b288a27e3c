/*
 * Base fragment for titled pages that holds flags for showing and updating the title, the fragment
 * that opened it and a request code. Each backPreWithData overload funnels into the Bundle-based
 * hook that subclasses implement.
 */
package com.prinonia.mobile.library.fragment.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinonia.mobile.library.vo.BaseVo;

public class BaseFragmentWithTitle extends BaseFragment {
    
    public boolean showTitle=true;
    public boolean updateTile=true;
    public boolean isTitleLeftBack=true ;

    private Fragment preFragment;
    private int requestCode;

    public String getTitle(){
        return "";
    }

    public void backPre() {
        hideInput();
        // A null key and value still reach the Bundle overload, as a bundle that holds a null
        // entry.
        backPreWithData(null,null);
    }

    public void backPreWithData(String key,BaseVo value){
        // Uses request code 0 when none is given.
        backPreWithData(0,key,value);
    }

    public void backPreWithData(int requestCode,String key,BaseVo value){
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        backPreWithData(requestCode,bundle);
    }

    /**
     * 返回上一页并携带参数，由子类实现
     */
    public void backPreWithData(int requestCode,Bundle bundle){

    }

    public Fragment getPreFragment() {
        return preFragment;
    }

    public void setPreFragment(Fragment preFragment) {
        this.preFragment = preFragment;
    }
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
