package com.calsalor.yiyoushuo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An activity under the plain title bar of its theme. Its content is the fragment createFragment
 * gives, or else the view createContentView gives; a subclass that gives neither sets its own.
 */
public abstract class BaseTitleBarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = createFragment();
        if (fragment != null) {
            // On a restore the fragment manager brings back the earlier fragment itself;
            // committing again would stack a second copy over it.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
        } else {
            // The content frame is passed only as the parent for inflation; the subclass decides
            // whether to attach.
            View view = createContentView(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content));
            if (view != null) {
                setContentView(view);
            }
        }
    }

    public Fragment createFragment() {
        return null;
    }

    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }
}
