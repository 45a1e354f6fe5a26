/*
 * Holds state for one ad built around an adapter of type z. The public constructor relies on the
 * private one for shared setup, then sets i and stores the adapter. The private constructor gives
 * each instance a random UUID string, an empty view list and a placeholder View, and leaves f
 * null. Two nested value types hold a pair of doubles and a url with a width and height parsed
 * from JSON.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.internal.b.z;
import com.facebook.ads.internal.f_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class j implements com.facebook.ads.a_2 {
    private static final f_2 b = f_2.ADS;
    private static final String c = j.class.getSimpleName();
    /**
     * Views are weak keys and j instances are weak values, so neither side is kept reachable by
     * this map.
     */
    private static WeakHashMap<View, WeakReference<j>> d = new WeakHashMap<>();
    private final Context e;
    private final String f;
    private final String g;
    private final com.facebook.ads.internal.d.b_2 h;
    private volatile boolean i;
    private com.facebook.ads.internal.g.e j;
    private final List<View> k;
    private final com.facebook.ads.internal.m.i l;
    private View m;
    private boolean n;
    @Nullable
    protected z a;
    private j(Context context) {
        this.n = false;
        this.l = new com.facebook.ads.internal.m.i();
        // A new random id for each instance.
        this.g = UUID.randomUUID().toString();
        this.k = new ArrayList();
        this.e = context;
        this.f = null;
        this.h = new com.facebook.ads.internal.d.b_2(context);
        this.m = new View(context);
    }

    public j(Context context, z adapter) {
        this(context);
        this.j = null;
        this.i = true;
        this.a = adapter;
        // Replaces the placeholder View that the private constructor already created.
        this.m = new View(context);
    }

    public static final class b_2 {
        private final double a;
        private final double b;

        public b_2(double first, double second) {
            this.a = first;
            this.b = second;
        }
    }

    public static final class a_2 {
        private final String a;
        private final int b;
        private final int c;

        private a_2(String url, int width, int height) {
            this.a = url;
            this.b = width;
            this.c = height;
        }

        /**
         * Returns null for null JSON or a missing url. Width and height default to 0, so
         * {"url":"x"} yields width 0 and height 0.
         */
        public static a_2 a(JSONObject json) {
            if (json == null) {
                return null;
            }
            String url = json.optString("url", null);
            if (url == null) {
                return null;
            }
            return new a_2(url, json.optInt("width", 0), json.optInt("height", 0));
        }
    }
}
