/*
 * Tests the password setting screen and the login dialog it enables. changePassword fills the old,
 * new and repeat fields and presses the change button. The tests check that the old field is
 * disabled while no password is set, that a mismatch or a wrong old password is refused, that an
 * empty new password turns login off again, and that backup starts an app by package name.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginSettingTest extends AppTest {

    void changePassword(String lama, String baru, String ulang) {
        ((EditText) a.findViewById(R.id.txt_pass_lama)).setText(lama);
        ((EditText) a.findViewById(R.id.txt_pass_baru)).setText(baru);
        ((EditText) a.findViewById(R.id.txt_ulangi_pass)).setText(ulang);
        a.findViewById(R.id.btn_ganti_pass).performClick();
    }

    @Test
    public void passwordSetOnSettingScreenLocksTheNextStart() {
        start();
        nav(R.id.nav_setting);
        // While no password is set the old-password field is disabled, so the first change passes
        // an empty old value.
        assertFalse(a.findViewById(R.id.txt_pass_lama).isEnabled());
        changePassword("", "rahasia", "rahasia");
        assertEquals("Password berhasil diganti", toast());
        assertTrue(a.findViewById(R.id.txt_pass_lama).isEnabled());
        // A successful change clears the new-password field.
        assertEquals("", ((EditText) a.findViewById(R.id.txt_pass_baru)).getText().toString());

        // Starting again in the same test finds the saved password in the db, so the login dialog
        // shows.
        start();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof dialog_login && login.isShowing());
        fill(login, R.id.txt_pass, "salah");
        assertEquals("Password salah!", toast());
        assertTrue(login.isShowing());
        // An empty entry doesn't match a set password, so the dialog stays open.
        fill(login, R.id.txt_pass, "");
        assertTrue(login.isShowing());
        fill(login, R.id.txt_pass, "rahasia");
        assertFalse(login.isShowing());

        // An empty new password turns login off again.
        nav(R.id.nav_setting);
        // The old password is now required, and empty new and repeat fields switch login off.
        changePassword("rahasia", "", "");
        assertEquals("Password dinonaktifkan", toast());
        assertEquals("", a.db.getSetting().get(0).getPass());
    }

    @Test
    public void passwordChangeIsRefusedAndBackupOpensDrive() {
        start();
        nav(R.id.nav_setting);
        changePassword("", "baru", "lain");
        assertEquals("Password baru dan ulang password tidak sama", toast());
        // Sets "baru" so the next call has a real old password to get wrong.
        changePassword("", "baru", "baru");
        changePassword("keliru", "lagi", "lagi");
        assertEquals("Password lama salah", toast());
        // The refused change left the stored pass as it was.
        assertEquals("baru", a.db.getSetting().get(0).getPass());

        a.findViewById(R.id.btn_backup).performClick();
        // Backup starts an activity in the docs app package.
        assertEquals("com.google.android.apps.docs", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }
}
