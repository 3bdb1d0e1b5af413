/*
 * Shows a settings screen where the user picks a default app from a spinner and saves that choice
 * in the private "PREFERENCES" store. onCreate loads the saved position and name, binds the
 * spinner to the adapter shared from DesingitActivity and restores the saved position. Each
 * selection goes through validadaappdefecto, which writes the position and name. It then recolours
 * the shown item and calls DesingitActivity.fabprincipal. The OK button only closes the screen,
 * and onDestroy detaches the shared adapter.
 */
package com.obsafen.designit;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingActivity extends Activity implements View.OnClickListener{

    Spinner spappdefecto;
     /**
      * Static, so it can be read without an instance; it is set only in onCreate and is not
      * refreshed when a new choice is saved.
      */
     static String appdefectoname;
    /**
     * Saved spinner position, used only to restore the selection in onCreate.
     */
    int appdefecto;
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        // With no saved values, position 0 and "whatsapp" are used.
        settings = getSharedPreferences("PREFERENCES",MODE_PRIVATE);
        appdefecto = settings.getInt("APPDEFECTO",0);
        appdefectoname = settings.getString("APPDEFECTONAME","whatsapp");

        // The screen is shown with the status bar and fixed to portrait.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button sbtok =  findViewById(R.id.sbtok);
        sbtok.setOnClickListener(this);


        spappdefecto =  findViewById(R.id.spappdefecto);
        // The adapter is a static field of DesingitActivity, so this spinner lists the same items;
        // their toString values are the names compared in validadaappdefecto.
        spappdefecto.setAdapter(DesingitActivity.adapter);
        try {
            // Any exception is printed and the spinner keeps its initial position instead of the
            // saved one.
            spappdefecto.setSelection(appdefecto);
        }catch (Exception e){
            e.printStackTrace();
        }

        spappdefecto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       View view, int position, long id) {


                validadaappdefecto();

                ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplication(),android.R.color.white));
                // Runs after validadaappdefecto, whose apply() has already updated the in-memory
                // preferences, so a read of PREFERENCES from here sees the new choice.
                DesingitActivity.fabprincipal();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }



    /**
     * Saves the selected position and name only when the name exactly matches one of twelve listed
     * names, case-sensitively. Any other item is not stored. The names differ, so at most one
     * branch runs.
     */
    public void validadaappdefecto (){

        int selectappdefecto = this.spappdefecto.getSelectedItemPosition();
        // The label of the selected item; its text decides whether anything is stored.
        String appdefecto = this.spappdefecto.getSelectedItem().toString();

        if (appdefecto.equals("telegram")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("skype")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("facebook")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("snapchat")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("whatsapp")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("twitter")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("instagram")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("line")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("facebooklite")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("messengerlite")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }
        if (appdefecto.equals("messenger")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

        }

        if (appdefecto.equals("tiktok")) {

            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("APPDEFECTO", selectappdefecto);
            editor.putString("APPDEFECTONAME", appdefecto);
            editor.apply();

            // Logs at error level with the tag "tiktok"; at position 5 the message would be
            // "tiktok5tiktok".
            Log.e("tiktok","tiktok"+selectappdefecto+appdefecto);

        }
    }
    @Override
    public void onClick(View v) {

        // Nothing needs saving here, because every selection was already written when it was made.
        finish();

        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is static and outlives this activity; clearing it drops the spinner's link
        // to it.
        spappdefecto.setAdapter(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
