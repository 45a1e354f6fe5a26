// Stand-in for the AdinCube SDK's rewarded-video event listener (obfuscated name): a() = reward completed.
package com.adincube.sdk;

public interface d_2 {
    void a();
}
