/*
 * Carries one JSON string across a Parcel. The constructor reads exactly the one string that
 * writeToParcel writes, so any added field must be written and read in the same order in both.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

// A VO's JSON carried through a Parcel.
public class ParcelableVo extends BaseVo implements Parcelable {
    public static final Parcelable.Creator<ParcelableVo> CREATOR = new ParcelableVoCreator();

    private String json;

    ParcelableVo(Parcel parcel) {
        json = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json);
    }
}
