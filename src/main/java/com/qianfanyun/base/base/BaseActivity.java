package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the theme is set first, then the screen builds itself in {@link #init(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        init(savedInstanceState);
    }

    protected abstract void setAppTheme();

    protected abstract void init(Bundle savedInstanceState);
}
