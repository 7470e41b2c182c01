package org.telegram.ui.ActionBar;

import android.graphics.Bitmap;

/** The saved state of a minimised bot web app sheet. */
public class m3_2 {
    public app.callback.WebAppSession a;
    public org.telegram.ui.web.t0_2 b;
    public Object d;
    public Object e;
    public Object f;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean o;
    public boolean t;
    public boolean u;
    public boolean z;
    public boolean B;
    public boolean C;
    public boolean D;
    public boolean G;
    public boolean H;
    public int p;
    public int q;
    public int r;
    public int s;
    public Runnable v;
    public app.callback.BottomBarState w;
    public String x;
    public Object y;
    public Object A;
    public app.callback.SensorController K;
    public Object L;
    public Bitmap m;
    /** The app's title shown on its tab. */
    public String title;
}
