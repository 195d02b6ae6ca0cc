/*
 * Extends AppTestBase, so its @Before methods have already started StubServer and pointed the app
 * at it. The single test resolves an activity class, builds its intent and starts it through
 * Robolectric. It then idles the looper and calls settle, optionally taps one view, walks the
 * visible view tree for text and renders the decor view into a bitmap.
 */
package com.pririren.singemall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server stand-in runs, the launcher activity (or -Dactivity=class)
 * starts (optionally signed in, with string extras), its texts are printed and a PNG of the screen is
 * written to target/screenshots/launcher.png.
 */
public class AppLauncher extends AppTestBase {
    @Test
    public void start() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        // Matches this package's MAIN/LAUNCHER entry. The same intent is later handed to the
        // activity that is built.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        String name = System.getProperty("activity");
        if (name == null) name = ctx.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // The explicit component takes precedence over the category, so a class named by
        // -Dactivity need not be a launcher.
        launch.setClassName(ctx, name);
        // -Dlogin=<seed phone> signs in first; -Dextras=key=value,... are string extras
        if (System.getProperty("login") != null) login(System.getProperty("login"));
        for (String kv : System.getProperty("extras", "").split(",")) {
            // Splits at the first '=' only, so a value may contain '=': -Dextras=a=1,b=x=y gives
            // a="1" and b="x=y". Pieces without '=' are skipped.
            if (kv.contains("=")) launch.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        // setup runs create, start, postCreate, resume and visible, so the window is attached and
        // laid out before drawing.
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        // some screens post their first load with a delay (e.g. autoRefresh(300))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // settle waits until the requests of the first load and any reloads they start have
        // answered.
        settle();
        if (System.getProperty("click") != null) { // -Dclick=<view id name>, e.g. rb_earn
            // getIdentifier answers 0 for an unknown name and findViewById then gives null, so a
            // mistyped -Dclick ends in a NullPointerException.
            a.findViewById(a.getResources().getIdentifier(System.getProperty("click"), "id", a.getPackageName())).performClick();
            // Settles again so that calls started by the tap have answered before the dump.
            settle();
        }
        View root = a.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " (server " + server.baseUrl() + ")");
        print(root);
        // Sized from the laid-out decor view. The NATIVE graphics mode on AppTestBase is what lets
        // draw produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/launcher.png");
        // Creates the screenshots folder on the first run; the path is relative to the working
        // directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== screenshot " + out.getAbsolutePath());
    }

    /**
     * Depth first, in child order.
     */
    private static void print(View v) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden subtree is
        // skipped at its root.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) System.out.println(v.getClass().getSimpleName() + ": " + s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
