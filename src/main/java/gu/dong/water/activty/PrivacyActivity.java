/*
 * Shows either the privacy policy or the user agreement in the shared text layout, taking both
 * title and body from an int extra set by start.
 */
package gu.dong.water.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import gu.dong.water.R;
import gu.dong.water.common.BaseTopBarActivity;

/** The privacy policy (type 0) or the user agreement (type 1). */
public class PrivacyActivity extends BaseTopBarActivity {

    private static final String EXTRA_TYPE = "type";

    /**
     * The only code here that sets the type extra: pass 0 for the privacy policy and any other
     * value for the agreement.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, so the privacy policy shows; any nonzero type shows the
        // user agreement.
        boolean privacy = getIntent().getIntExtra(EXTRA_TYPE, 0) == 0;
        setContentView(R.layout.activity_text, privacy ? R.string.privacy : R.string.user_rule);
        ((TextView) findViewById(R.id.text)).setText(privacy ? R.string.privacy_text : R.string.user_rule_text);
    }
}
