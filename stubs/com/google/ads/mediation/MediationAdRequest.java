// Stand-in for the legacy Google AdMob mediation SDK: the request that the mediation hands to a
// custom event. The adapters read none of it.
package com.google.ads.mediation;

public class MediationAdRequest {
}
