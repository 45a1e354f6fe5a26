// Stand-in for the Facebook Audience Network SDK's ad type: f, h, j and m are its ads, and the
// listeners get them back as this type.
package com.facebook.ads;

public interface a_2 {
}
