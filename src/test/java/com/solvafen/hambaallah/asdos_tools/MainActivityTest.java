/*
 * Checks that a fresh start with no password set shows the home screen as the single child of
 * contain_app, with no dialog open, so no login prompt appears.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    @Test
    public void startsToHomeScreenWithoutLogin() {
        start();
        LinearLayout contain = (LinearLayout) a.findViewById(R.id.contain_app);
        assertEquals(1, contain.getChildCount());
        assertEquals("home", a.ActivitiAktif);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
