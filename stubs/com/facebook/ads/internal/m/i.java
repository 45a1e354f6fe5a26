// Stand-in for the Facebook Audience Network SDK's touch-data holder that j creates.
package com.facebook.ads.internal.m;

public class i {
}
