/*
 * Gates the app behind an agreement: a stored "agree" flag shows the content at once, otherwise an
 * AgreementDialog is shown with this activity as the listener for onAgree.
 */
package com.landalix.manager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.landalix.manager.util.SpUtil;

public class MainActivity extends AppCompatActivity implements AgreementDialog.onAgreeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before single(), which stays null until init runs.
        SpUtil.init(this);
        if (SpUtil.single().getBoolean("agree")) {
            onAgree();
        } else {
            new AgreementDialog(this, this).show();
        }
    }

    /**
     * The main content: the rest of the manager is not in these files, so it shows the app's name.
     */
    @Override
    public void onAgree() {
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        setContentView(name);
    }
}
