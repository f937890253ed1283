// Stand-in for Facebook Audience Network's Ad (see NativeAdBase).
package com.facebook.ads;

public interface Ad {
}
