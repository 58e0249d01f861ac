/*
 * Picks the app theme, shows a full-screen splash layout, and after one second opens MainActivity
 * through ShareHelper. The theme is chosen before setContentView so that it applies to the
 * inflated layout.
 */
package com.galtevik.barcode.scanner.reader.generator.free.activity;

import util.ShareHelper;
import prefs.Preferences;

import com.galtevik.barcode.scanner.reader.generator.free.R;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity
{

    private void applyNightMode()
    {
        boolean isSystemNightModeOn;
        // Keeps only the night-mode bits of the UI mode.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (currentNightMode)
        {
            case Configuration.UI_MODE_NIGHT_YES:
                // 夜间模式激活
                isSystemNightModeOn = true;
                break;
            // Undefined and "no" fall through to the default branch, so both count as day mode.
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
                // 夜间模式未激活
            default:
                //不知道是什么，但假设日间模式
                isSystemNightModeOn = false;
        }

        boolean isAppSettingNightModeOn = Preferences.getInstance(getApplicationContext()).getBoolean("dark", false);

        boolean isAutoModeOn = Preferences.getInstance(getApplicationContext()).getBoolean("auto_mode", true);

        // Following the system setting only happens on Android 10 and later. Earlier versions use
        // the stored "dark" flag even when auto mode is on.
        if (isAutoModeOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // 应用程序处于自动模式 -> 检查是否需要更改夜/日模式
            if (isSystemNightModeOn != isAppSettingNightModeOn)
            {
                // Writing the system state back into "dark" lets other screens that read "dark"
                // apply the same theme.
                Preferences.getInstance(getApplicationContext()).putBoolean("dark", isSystemNightModeOn);
            }

            if (isSystemNightModeOn)
            {
                setTheme(R.style.AppThemeDark);
            }
        }
        else
        {
            // 手动模式
            if (isAppSettingNightModeOn)
            {
                setTheme(R.style.AppThemeDark);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyNightMode();

        // Window features must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //隐藏系统UI的处理
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_splash);

        RelativeLayout rootSplashView = findViewById(R.id.root_view_splash);

        // Posting on the root view runs the switch on the main thread one second after the layout
        // is set.
        rootSplashView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // 在主活动中开始
                ShareHelper.getInstance()
                        .openActivity(SplashActivity.this, MainActivity.class, true);
            }

        }, 1000);
    }
}
