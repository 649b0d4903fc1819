// Stand-in for the ad library's AdMob adapter: only its class names the network extras of a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
