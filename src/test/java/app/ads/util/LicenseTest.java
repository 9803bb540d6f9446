package app.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.browser.AppConfig;
import app.browser.BrowserTestBase;

public class LicenseTest extends BrowserTestBase {
    /** The licence's preferences: their file and key names are hidden (empty). */
    private SharedPreferences licence() {
        return activity.getSharedPreferences("", Context.MODE_PRIVATE);
    }

    /**
     * This returns whatever dialog was shown last, so it relies on showRegister showing its dialog
     * synchronously.
     */
    private AlertDialog register() {
        LicenseManager.showRegister(activity, AppConfig.lastImagePath, AppConfig.sitePath);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void enter(AlertDialog dialog, String code) {
        // The code field must stay the form's last child. A view added after it would receive the
        // code instead.
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(form.getChildCount() - 1)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking posts work to the main looper. Idling lets the next dialog appear before the
        // test reads it.
        idle(10);
    }

    @Test
    public void freshInstallShowsNothingAndAPastExpiryLeadsToRegistration() {
        start();
        // With no stored expiry, show() must leave the count of shown dialogs unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        LicenseManager.show(activity);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Stores an expiry 86,400,000 ms (one day) in the past, in Date.toString() form.
        licence().edit().putString("", new Date(System.currentTimeMillis() - 86_400_000L).toString()).commit();
        LicenseManager.show(activity);
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expired dialog cannot be dismissed with back, only through its buttons.
        assertFalse(shadowOf(expired).isCancelable());
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        AlertDialog registration = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(expired, registration);
        assertTrue(shadowOf(registration).getView() instanceof LinearLayout);
    }

    @Test
    public void wrongOrEmptyCodesAreRefusedAndStoreNothing() {
        start();
        AlertDialog dialog = register();
        // the address check is hidden (empty), so every address hides the device id
        assertEquals(3, ((LinearLayout) shadowOf(dialog).getView()).getChildCount());
        // Six zeros followed by the hex form of 30: a code that must still be refused.
        enter(dialog, "000000" + LicenseManager.hexEncode(30));
        assertFalse(licence().contains(""));
        // Each refusal opens a new registration dialog instead of reusing the old one.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        enter(again, "");
        assertFalse(licence().contains(""));
        enter((AlertDialog) ShadowDialog.getLatestDialog(), "zz");
        assertFalse(licence().contains(""));
    }

    @Test
    public void cancelLeadsToLeavingAndTheSearchKeyIsSwallowed() {
        start();
        AlertDialog dialog = register();
        // True means the dialog consumed the search key, so it cannot be used to get past the
        // dialog.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, leave);
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheDeviceIdCopiesIt() {
        start();
        EditText id = new EditText(activity);
        id.setText(LicenseManager.getUniqueId(activity));
        new CopyClickListener(activity, id).onClick(id);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id.getText().toString(), clipboard.getText().toString());
        // The device id is six characters long.
        assertEquals(6, id.getText().length());
        assertEquals(id.getText().toString(), ShadowToast.getTextOfLatestToast());
    }
}
