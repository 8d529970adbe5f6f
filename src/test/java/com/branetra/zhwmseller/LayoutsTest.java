/*
 * Inflates every layout XML in the app's resource folder under the app theme, so a view class that
 * cannot be loaded or an attribute it rejects fails the test with that layout's name.
 */
package com.branetra.zhwmseller;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

public class LayoutsTest extends AppTestCase {

    /** Every layout of the app inflates: each view class exists and takes its attributes. */
    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File[] files = new File("src/main/res/layout").listFiles();
        // If the folder is not found from the working directory, listFiles returns null and this
        // line throws; the count also rejects a nearly empty folder.
        assertTrue(files.length > 100);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // The layout id is read from the R.layout field named after the file; attaching to
                // a FrameLayout lets the root's layout attributes be applied.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), true);
            } catch (Exception e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
