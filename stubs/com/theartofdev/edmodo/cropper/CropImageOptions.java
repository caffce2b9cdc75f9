// Stand-in for Android-Image-Cropper's CropImageOptions (unserved library): the crop settings handed to CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {

    /** Quality and format of the cropped file. */
    public int outputCompressQuality = 90;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

    public CropImageOptions() {}

    protected CropImageOptions(Parcel in) {
        outputCompressQuality = in.readInt();
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
    }

    public void validate() {
        if (outputCompressQuality < 0 || outputCompressQuality > 100)
            throw new IllegalArgumentException("Cannot set output quality outside 0-100");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outputCompressQuality);
        dest.writeString(outputCompressFormat.name());
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        public CropImageOptions createFromParcel(Parcel in) { return new CropImageOptions(in); }
        public CropImageOptions[] newArray(int size) { return new CropImageOptions[size]; }
    };
}
