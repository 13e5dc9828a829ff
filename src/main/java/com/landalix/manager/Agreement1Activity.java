/*
 * Shows the user agreement, taken from an HTML string resource, as formatted text in a full-screen
 * Activity. It also sizes a top spacer view to the status bar height so the content starts below
 * the bar, and offers a click handler that closes the screen.
 */
package com.landalix.manager;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Agreement1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, otherwise they return null.
        setContentView(R.layout.activity_agreement1);
        TextView textView = findViewById(R.id.tv_inner);
        String string = getResources().getString(R.string.user_agreement);
        textView.setText(Html.fromHtml(string));
        View v_top = findViewById(R.id.v_top);
        ViewGroup.LayoutParams layoutParams = v_top.getLayoutParams();
        // Changing the height on the existing params and assigning them back makes the spacer
        // re-lay out at the new height.
        layoutParams.height = getStatusBarHeight(this);
        v_top.setLayoutParams(layoutParams);
    }

    public void finishActivity(View view) {
        finish();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status bar dimension by name; the returned size is in pixels
        // for the current display density.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
