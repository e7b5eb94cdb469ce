// Stand-in for AutoLayout's AutoLayoutActivity (not served by any registry): a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** The base the app's activities extend; layouts keep the sizes they are written with. */
public class AutoLayoutActivity extends AppCompatActivity {
}
