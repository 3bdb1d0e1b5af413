/*
 * Runs the main screen, whose primary button launches the app at a saved index in a package array,
 * or shows a toast when that package is not installed. Both the button label and the index come
 * from the "PREFERENCES" shared preferences. The button is held in a static field, so
 * fabprincipal() can refresh the label without an activity instance.
 */
package com.obsafen.designit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

/**
 * Main screen. Its button names and opens the default app chosen in SettingActivity; the other
 * button opens SettingActivity.
 */
public class DesingitActivity extends Activity implements View.OnClickListener{

    static ArrayAdapter<CharSequence> adapter;
    static Button fabprincipal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desingit_layout);
        // Loads the app-name array for spinner rows into the static adapter, which is replaced on
        // every onCreate.
        adapter = ArrayAdapter.createFromResource(this, R.array.appsnombres, android.R.layout.simple_spinner_item);

        fabprincipal = findViewById(R.id.fabprincipal);
        fabprincipal.setOnClickListener(this);
        findViewById(R.id.btajustes).setOnClickListener(this);
        // This must run after the button is assigned on the lines above, or fabprincipal()
        // dereferences a null field.
        fabprincipal();
    }

    /** Puts the saved default app's label on the main button. */
    static void fabprincipal(){
        // Reads through the button's own context because the method is static. When no name has
        // been saved yet, the label shows "whatsapp".
        fabprincipal.setText(fabprincipal.getContext().getSharedPreferences("PREFERENCES",MODE_PRIVATE).getString("APPDEFECTONAME","whatsapp"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btajustes) {
            startActivity(new Intent(this, SettingActivity.class));
            return;
        }
        // Index 0 is used until a choice is saved, so the first entry of appspaquetes is the
        // default. A saved index past the array's end throws ArrayIndexOutOfBoundsException on the
        // next line.
        int appdefecto = getSharedPreferences("PREFERENCES",MODE_PRIVATE).getInt("APPDEFECTO",0);
        String paquete = getResources().getStringArray(R.array.appspaquetes)[appdefecto];
        if (new VerificaAppInstalada().isPackageInstalled(paquete, getPackageManager())) {
            startActivity(getPackageManager().getLaunchIntentForPackage(paquete));
        } else {
            Toast.makeText(this, R.string.noinstalada, Toast.LENGTH_SHORT).show();
        }
    }
}
