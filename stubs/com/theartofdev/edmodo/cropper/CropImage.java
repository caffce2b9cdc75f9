// Stand-in for Android-Image-Cropper's CropImage (unserved library): the crop result that CropImageActivity returns.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class CropImage {

    private CropImage() {}

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Starts building a crop of the image at the Uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result that CropImageActivity put in the returned intent, or null. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
    }

    /** Starts CropImageActivity on the source with the options; the result comes back under 203. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Context context, Fragment fragment) {
            options.validate();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class)
                    .putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** Result extra "CROP_IMAGE_EXTRA_RESULT": the cropped file's Uri, or the error that stopped the crop. */
    public static class ActivityResult implements Parcelable {

        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            public ActivityResult createFromParcel(Parcel in) { return new ActivityResult(in); }
            public ActivityResult[] newArray(int size) { return new ActivityResult[size]; }
        };
    }
}
