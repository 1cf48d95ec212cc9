// Stand-in for LitePal, which no registry serves here: keeps the app's context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * Before onCreate this stub returns null, whereas LitePal throws when no context has been set.
     */
    public static Context getContext() {
        return sContext;
    }
}
