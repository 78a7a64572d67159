package com.dalviria.bairavaa.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/*
* Activity should extend this base class in order to get internet error response.
* */
public abstract class BaseActivity extends AppCompatActivity {

    //No-internet error callback
    public void showInternetError() {
        // Short toast only; subclasses may override to report the error differently.
        Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();

    }
}
