/*
 * Launch activity that applies a splash status-bar style, then immediately starts MainAppActivity
 * and finishes so it leaves the back stack.
 */
package com.ralrafen.erick.app.changephotocontact.ui;

import app.utils.StatusBarUtils;
import res.StyleRes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, ahead of any window content being set up.
        StatusBarUtils.applyStatusBarStyle(this, StatusBarUtils.StatusBarMode.stBar.getLabel(), StyleRes.splash);

        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, MainAppActivity.class);
        startActivity(i);
        finish();
    }
}
