// Stand-in for the Facebook Audience Network SDK's native-ad adapter that j wraps.
package com.facebook.ads.internal.b;

public class z {
}
