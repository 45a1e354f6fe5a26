// Stand-in for the Facebook Audience Network SDK's native-ad type that j holds.
package com.facebook.ads.internal.g;

public class e {
}
