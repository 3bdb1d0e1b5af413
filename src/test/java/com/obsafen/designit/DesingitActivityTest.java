/*
 * Drives DesingitActivity and SettingActivity under Robolectric. Each test gets a freshly set-up
 * main activity from the field initializer. The helpers open settings through the intent recorded
 * by the button click, then pick spinner positions and check the saved preferences, the text
 * colour and the main button label. Other tests check launching an installed default app, the
 * toast for a missing one, and that a destroyed SettingActivity can be collected.
 */
package com.obsafen.designit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesingitActivityTest {

    /**
     * JUnit creates a new instance for every test method, so this runs once per test. It also sets
     * the static button that the assertions read.
     */
    DesingitActivity principal = Robolectric.buildActivity(DesingitActivity.class).setup().get();

    SettingActivity abreAjustes() {
        principal.findViewById(R.id.btajustes).performClick();
        // Robolectric only records started activities. SettingActivity is therefore built here
        // from the recorded intent, and each click's intent can be taken only once.
        Intent intent = shadowOf(principal).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    void elige(SettingActivity ajustes, int posicion, String nombre) {
        Spinner spinner = ajustes.findViewById(R.id.spappdefecto);
        spinner.setSelection(posicion);
        // Idling the main looper lets the spinner's posted selection callback run before the
        // preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences settings = principal.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // The -1 and null defaults make a value that was never saved fail rather than match a
        // default.
        assertEquals(posicion, settings.getInt("APPDEFECTO", -1));
        assertEquals(nombre, settings.getString("APPDEFECTONAME", null));
        // Child 0 is the spinner's displayed selection view, and its text must be white.
        assertEquals(Color.WHITE, ((TextView) spinner.getChildAt(0)).getCurrentTextColor());
        // Checks that the selection in settings reached the label on the main screen.
        assertEquals(nombre, DesingitActivity.fabprincipal.getText().toString());
    }

    @Test
    public void eligeAppDefectoEnAjustes() {
        assertEquals("whatsapp", DesingitActivity.fabprincipal.getText().toString());
        SettingActivity ajustes = abreAjustes();
        elige(ajustes, 1, "telegram");
        // Position 11 must line up with "tiktok" in the name array.
        elige(ajustes, 11, "tiktok");
        ajustes.findViewById(R.id.sbtok).performClick();
        assertTrue(ajustes.isFinishing());
        Spinner spinner = abreAjustes().findViewById(R.id.spappdefecto);
        // A newly built settings screen shows position 11, restored from the saved preferences.
        assertEquals(11, spinner.getSelectedItemPosition());
    }

    @Test
    public void liberaAjustesAlCerrar() {
        WeakReference<SettingActivity> ajustes = new WeakReference<>(Robolectric.buildActivity(SettingActivity.class).setup().destroy().get());
        // System.gc() is only a request, so it is retried up to five times. A null reference then
        // shows that no remaining reference, static fields included, still holds the destroyed
        // activity.
        for (int i = 0; i < 5 && ajustes.get() != null; i++) System.gc();
        assertNull(ajustes.get());
    }

    @Test
    public void abreAppDefectoInstalada() {
        // Registers an activity with a MAIN/LAUNCHER filter, so the shadow package manager reports
        // com.whatsapp as installed and gives it a launch intent. The test relies on index 0 of
        // the package array mapping to that package.
        ComponentName actividad = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(principal.getPackageManager()).addActivityIfNotPresent(actividad);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_MAIN);
        filtro.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(principal.getPackageManager()).addIntentFilterForActivity(actividad, filtro);
        principal.findViewById(R.id.fabprincipal).performClick();
        Intent lanzada = shadowOf(principal).getNextStartedActivity();
        // filterEquals compares action, data, type, component and categories, and ignores extras.
        assertTrue(principal.getPackageManager().getLaunchIntentForPackage("com.whatsapp").filterEquals(lanzada));
    }

    @Test
    public void avisaAppDefectoNoInstalada() {
        // No package is registered here, so the click must show the toast and start nothing.
        principal.findViewById(R.id.fabprincipal).performClick();
        assertEquals(principal.getString(R.string.noinstalada), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(principal).getNextStartedActivity());
    }
}
