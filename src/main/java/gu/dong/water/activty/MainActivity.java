/*
 * Hosts the Home and Mine fragments and swaps one into the content container each time the bottom
 * radio tabs change. A back press goes to Home's popup first.
 */
package gu.dong.water.activty;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import gu.dong.water.R;
import gu.dong.water.fragment.HomeFragment;
import gu.dong.water.fragment.MineFragment;

/** The Home and Mine tabs, switched from the bar at the bottom. */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Both fragments are created once and reused, so every tab switch puts back the same instance.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    private final MineFragment mineFragment = new MineFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.tabs);
        tabs.setOnCheckedChangeListener(this);
        // Called directly so Home is placed on launch without waiting for a check change.
        onCheckedChanged(tabs, R.id.tabHome);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than tabHome selects Mine.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, checkedId == R.id.tabHome ? homeFragment : mineFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // True means a popup was open and has been closed, so that press is used up and the
        // activity stays.
        if (!homeFragment.dismissMarkPopup()) {
            super.onBackPressed();
        }
    }
}
