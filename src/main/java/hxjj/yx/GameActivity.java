/*
 * Launch activity that owns the single KongZhiFangAn, creating and initialising it in onCreate and
 * handing it every later lifecycle and configuration event after the framework's own handling.
 */
package hxjj.yx;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game's launcher. The engine asks kongZhiFangAn for each ad slot.
 */
public class GameActivity extends Activity {
    /**
     * Public and set in onCreate, so tests and StartGame read it from the activity once setup has
     * finished.
     */
    public KongZhiFangAn kongZhiFangAn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any other callback can use it, since onResume and the rest all
        // dereference it.
        kongZhiFangAn = new KongZhiFangAn();
        kongZhiFangAn.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        kongZhiFangAn.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        kongZhiFangAn.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        kongZhiFangAn.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        kongZhiFangAn.onConfigurationChanged(newConfig);
    }
}
