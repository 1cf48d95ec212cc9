/*
 * Collects feedback text and hands it to a mail app through a mailto send intent, using a submit
 * button added to the top bar.
 */
package gu.dong.water.activty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import gu.dong.water.R;
import gu.dong.water.common.BaseTopBarActivity;

/** Hands the typed feedback to the mail app; an empty box only asks for text. */
public class FeedBackActivity extends BaseTopBarActivity {

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class wires its back button to this same listener, so onClick handles both
        // submit and back.
        setContentView(R.layout.activity_feedback, R.string.feedback).addRightTextButton("提交", R.id.submit)
                .setOnClickListener(this);
        input = findViewById(R.id.input);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            String text = input.getText().toString().trim();
            // Whitespace-only input counts as empty: a toast asks for text and the screen stays
            // open.
            if (text.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // The mailto URI carries no address; the trimmed text travels as EXTRA_TEXT.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text));
        }
        // Reached after a send and after any non-submit click such as back, so both close the
        // screen.
        finish();
    }
}
