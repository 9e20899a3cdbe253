package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsThePrivacyDialogAfterTwoSeconds() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("使用须知", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
        assertEquals("不同意并退出", ((TextView) dialog.findViewById(R.id.cancel_btn)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
