// Stand-in for the Facebook Audience Network SDK's reward data, which m hands to its adapter.
package com.facebook.ads;

public class l {
}
