/*
 * Shows either the Twitter or the Facebook page in a WebView, chosen by a boolean argument that
 * newInstance stores and onCreateView reads back. The screen is tracked under the matching name
 * before the page loads.
 */
package com.dalviria.bairavaa.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalviria.bairavaa.R;
import com.dalviria.bairavaa.common.AppController;

public class TwitterFacebookFragment extends Fragment {

    WebView mWebView;
    boolean isFromFacebook;

    /**
     * The only factory that sets the "isFromFacebook" argument that onCreateView reads.
     */
    public static TwitterFacebookFragment newInstance(boolean isFromFacebook) {
        Bundle args = new Bundle();
        args.putBoolean("isFromFacebook", isFromFacebook);
        TwitterFacebookFragment fragment = new TwitterFacebookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_twitter_or_facebook, container, false);
        // getArguments() is null for an instance built without newInstance, so this line needs the
        // factory.
        isFromFacebook = getArguments().getBoolean("isFromFacebook");
        bindFragment(rootView);
        return rootView;
    }

    private void bindFragment(View rootView) {
        mWebView = (WebView) rootView.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of in an external
        // browser.
        mWebView.setWebViewClient(new WebViewClient());

        // Twitter is the default, and the URL is replaced only when the argument is true.
        String url = getString(R.string.url_twitter);
        if (isFromFacebook) {
            AppController.getInstance().trackScreen("Facebook");
            url = getString(R.string.url_facebook);
        } else {
            AppController.getInstance().trackScreen("Twitter");
        }
        mWebView.loadUrl(url);

    }
}
