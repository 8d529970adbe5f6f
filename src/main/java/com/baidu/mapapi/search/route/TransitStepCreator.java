/*
 * Rebuilds transit route steps from a Parcel and allocates typed arrays of them, so steps can
 * cross Android parcel boundaries.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

final class TransitStepCreator implements Parcelable.Creator
{
  public TransitRouteLine.TransitStep createFromParcel(Parcel paramParcel)
  {
    return new TransitRouteLine.TransitStep(paramParcel);
  }

  public TransitRouteLine.TransitStep[] newArray(int paramInt)
  {
    return new TransitRouteLine.TransitStep[paramInt];
  }
}
