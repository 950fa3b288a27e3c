/*
 * Hosts RequestFragment screens in R.id.content_frame, replacing the current one with animations
 * and pushing each replacement onto the back stack so Back returns to the previous screen.
 * setPreFragment pops the top entry and stores a fragment, request code and arguments.
 * showFragment only passes a request code on to the fragment when it is not 0.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RequestFragment;

public class FragmentContainerActivity extends TitleBarActivity {

    private RequestFragment contentFragment;

    private Fragment preFragment;

    private Bundle preArgs;

    public void setPreFragment(Fragment preFragment, int requestCode, Bundle preArgs) {
        Log.d(getClass().getName(), "preFragment=" + preFragment);
        // The support FragmentManager queues this pop rather than running it at once, so the
        // fields below are set before it takes effect.
        getSupportFragmentManager().popBackStack();
        this.preFragment = preFragment;
        // Writes the requestCode field inherited from TitleBarActivity.
        this.requestCode = requestCode;
        this.preArgs = preArgs;
    }


    public void showFragment(RequestFragment f) {
        showFragment(0, f);
    }

    public void showFragment(int requestCode, RequestFragment f) {
        contentFragment = f;
        // 0 stands for no request code, so the fragment keeps whatever code it already had.
        if (requestCode != 0) {
            f.setRequestCode(requestCode);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);//设置动画效果
        ft.replace(R.id.content_frame, f);
        ft.addToBackStack((String) null);
        // Commits even after the state has been saved, where commit() would throw; such a
        // transaction can be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
