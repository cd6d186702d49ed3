/*
 * Parcelable.Creator that rebuilds ParcelableVo objects from a Parcel and makes typed arrays of
 * them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableVoCreator implements Parcelable.Creator<ParcelableVo> {
	@Override
	public ParcelableVo createFromParcel(Parcel parcel) {
		return new ParcelableVo(parcel);
	}
	
	@Override
	public ParcelableVo[] newArray(int size) {
		return new ParcelableVo[size];
	}
}
