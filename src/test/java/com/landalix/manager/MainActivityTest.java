/*
 * Robolectric tests of the agreement flow, driving the latest dialog and each screen's views by
 * id; preferences and ShadowDialog's shown list last for one test, so starting again shows whether
 * a choice was stored.
 */
package com.landalix.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() creates, starts and resumes, so onCreate has already chosen between dialog and
     * content on return.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void firstStartShowsDialogThatBackCannotClose() {
        start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void linksOpenTheAgreementScreens() {
        MainActivity activity = start(MainActivity.class);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Spans are paired with names and screens by index, so the first must be the xieyi link
        // and the second the zhengce link.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        int[] names = {R.string.xieyi, R.string.zhengce};
        Class<?>[] screens = {Agreement1Activity.class, Agreement2Activity.class};
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(spans[i]);
            // Six characters from each span start must equal the whole name, so each name must be
            // exactly six characters long.
            assertEquals(activity.getString(names[i]), text.subSequence(start, start + 6).toString());
            // Robolectric records the started intent on the shadow instead of launching it, so
            // getNextStartedActivity reads it back.
            spans[i].onClick(content);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void agreeShowsContentAndIsRemembered() {
        MainActivity activity = start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText());
        // This start reads the stored flag, so no new dialog appears and the count stays at one.
        start(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exitFinishesAndStoresNothing() {
        MainActivity activity = start(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exit stored nothing, so this start shows a second dialog.
        start(MainActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void screensShowHtmlBelowStatusBarAndGoBack() {
        int[] texts = {R.string.user_agreement, R.string.privacy_policy};
        Activity[] screens = {start(Agreement1Activity.class), start(Agreement2Activity.class)};
        for (int i = 0; i < 2; i++) {
            String html = screens[i].getString(texts[i]);
            assertTrue(html.startsWith("<h3>"));
            TextView inner = screens[i].findViewById(R.id.tv_inner);
            // Compared as plain text, so the HTML's styling spans are ignored.
            assertEquals(Html.fromHtml(html).toString(), inner.getText().toString());
            int height = screens[i].findViewById(R.id.v_top).getLayoutParams().height;
            assertTrue(height > 0);
            // Both screens' top spacer must match the status bar height from Agreement1Activity's
            // helper.
            assertEquals(Agreement1Activity.getStatusBarHeight(screens[i]), height);
            screens[i].findViewById(R.id.tv_back).performClick();
            assertTrue(screens[i].isFinishing());
        }
    }
}
