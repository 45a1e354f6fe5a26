/*
 * Listener contract for m. It adds a() and b(), which m calls from its controller's f() and e()
 * callbacks.
 */
package com.facebook.ads;

public interface n extends c_2 {
    void a();

    void b();

    @Override
    void onLoggingImpression(a_2 ad);
}
