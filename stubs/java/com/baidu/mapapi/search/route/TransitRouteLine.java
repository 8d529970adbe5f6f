// Stand-in for the Baidu map SDK's transit route (com.baidu.mapapi.search.route.TransitRouteLine), only as
// far as the stray TransitStepCreator.java in src/main/java needs: a step built from a Parcel.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

public class TransitRouteLine {

    public static class TransitStep {
        TransitStep(Parcel parcel) {
        }
    }
}
