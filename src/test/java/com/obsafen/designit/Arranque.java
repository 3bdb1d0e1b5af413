/*
 * Starts whatever activity the manifest declares as launcher under Robolectric, draws its window
 * into a bitmap and writes it as a PNG.
 */
package com.obsafen.designit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's host here: starts the manifest's launcher activity under Robolectric and renders its
 * window to target/designit.png. Not a test: run it with mvn test -Dtest=Arranque.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arranca() throws Exception {
        // Asks the package manager for the launch intent, whose component names the launcher
        // class. That name is loaded reflectively on the next line, so no activity class is
        // hardcoded here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obsafen.designit");
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the decor view is laid out and has a size. A
        // zero width or height would make createBitmap throw IllegalArgumentException.
        View vista = Robolectric.buildActivity(clase, intent).setup().get().getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        File archivo = new File("target/designit.png");
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println(archivo.getAbsolutePath());
    }
}
