// Stand-in for RePlugin's com.qihoo360.replugin.loader.a.PluginAppCompatActivity, the base class of screens
// built as RePlugin plugins. With no plugin host here it is a plain AppCompatActivity.
package com.qihoo360.replugin.loader.a;

import android.support.v7.app.AppCompatActivity;

public abstract class PluginAppCompatActivity extends AppCompatActivity {
}
