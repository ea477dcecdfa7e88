/*
 * Hands the application to JfSdkUtil at process start; false asks for the JF SDK's application
 * init and no splash activity.
 */
package hxjj.yx;

import android.app.Application;

import game.qyg.sdk.jfadnew.JfSdkUtil;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        JfSdkUtil.getInstance().onApplication(this, false);
    }
}
