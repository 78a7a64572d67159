/*
 * Base for tab fragments. showInternetError passes to the host's BaseActivity and does nothing
 * when the fragment is detached or hosted elsewhere.
 */
package com.dalviria.bairavaa.view.fragment;

import android.support.v4.app.Fragment;

import com.dalviria.bairavaa.view.activity.BaseActivity;

/**
 * Fragments should extend this class to report a missing network through their BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showInternetError() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showInternetError();
        }
    }
}
