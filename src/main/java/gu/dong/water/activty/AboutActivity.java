/*
 * Shows the app name followed by the installed version name in the shared text layout, under a top
 * bar titled with the about string.
 */
package gu.dong.water.activty;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import gu.dong.water.R;
import gu.dong.water.common.BaseTopBarActivity;

/** The app's name and version. */
public class AboutActivity extends BaseTopBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text, R.string.about);
        try {
            // Looks up this package's own versionName; if the lookup fails, the trace is printed
            // and the text view keeps whatever the layout gave it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.text)).setText(getString(R.string.app_name) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
