// Stand-in for AdMob's mediation adapter: the class only keys a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
