package com.evmevex.buin.activity;

import android.app.Activity;

/** The game screen's base: GDMainActivity uses only Activity's members on it. */
public class MyMainActivity extends Activity {
}
