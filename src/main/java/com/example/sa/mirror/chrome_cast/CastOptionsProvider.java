/*
 * Supplies the Cast framework with the options it reads when the CastContext starts up. These
 * options set up the media notification, point the notification and expanded controller at
 * ExpandedControlsActivity, and allow Android receivers when the receiver app is launched. The
 * nested ImagePickerImpl chooses which metadata image to show, and no extra session providers are
 * added.
 */
package com.example.sa.mirror.chrome_cast;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

/**
 * Cast options for setting up the CAF.
 */
public class CastOptionsProvider implements OptionsProvider {

    /**
     * The Cast Options to be used when the CastContext is being initialized.
     *
     * @param context the context
     */
    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array holds indices into the action list, which are the actions shown in the
        // compact notification. Here 0 is SKIP_NEXT, 1 is TOGGLE_PLAYBACK and 2 is STOP_CASTING,
        // so the compact view shows play/pause and stop.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList("com.google.android.gms.cast.framework.action.SKIP_NEXT",
                        "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                        "com.google.android.gms.cast.framework.action.STOP_CASTING"),
                        new int[]{1, 2})
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        // The image picker and the notification options built above are both attached here, so the
        // media UI uses them.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new ImagePickerImpl())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build();

        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId("YOUR_RECEIVER_APP_ID")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * Image Picker class: the first image for hint type 0, otherwise the second one
     * when there is more than one.
     */
    private static class ImagePickerImpl extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
            // The hint type is read before the null check, so imageHints itself must be non-null.
            int type = imageHints.getType();
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null;
            }
            List<WebImage> images = mediaMetadata.getImages();
            // With a single image, that image is returned whatever the hint type. With two images,
            // type 0 returns index 0 and any other type returns index 1.
            if (images.size() == 1) {
                return images.get(0);
            } else {
                if (type == 0) {
                    return images.get(0);
                } else {
                    return images.get(1);
                }
            }
        }

    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null registers no session providers beyond the default Cast one.
        return null;
    }
}
