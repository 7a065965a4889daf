package com.wildma.pictureselector;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the PictureSelector of the com.wildma pictureselector library: asks the device's
 * picture picker (ACTION_PICK, image/*) for a picture, copies it (cropped when asked) to a file in
 * the app's cache and hands the file's path to the calling activity's onActivityResult, under
 * "image_Path", with the request code it was created with. A cancelled pick hands back no data.
 */
public class PictureSelector {

    private static final String PICTURE_PATH = "image_Path";

    private Activity activity;
    private int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * With cropEnabled the picture is cut to the aspectX:aspectY ratio around its centre and
     * scaled to cropWidth x cropHeight pixels.
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int aspectX, int aspectY) {
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putBoolean("cropEnabled", cropEnabled);
        args.putInt("cropWidth", cropWidth);
        args.putInt("cropHeight", cropHeight);
        args.putInt("aspectX", aspectX);
        args.putInt("aspectY", aspectY);
        PickFragment fragment = new PickFragment();
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_selector").commitNow();
    }

    /**
     * A view-less fragment that owns the picker request, so the picker's answer comes back here
     * before the activity is told.
     */
    public static class PickFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                // The library itself first lets the user choose between taking a photo and picking
                // one from the gallery; this stub goes straight to the gallery picker, so the
                // camera is never offered.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, getArguments().getInt("requestCode"));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Activity activity = getActivity();
            Intent result = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                String path = savePicture(data.getData());
                if (path != null) {
                    result = new Intent();
                    result.putExtra(PICTURE_PATH, path);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
            deliverResult(activity, requestCode, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }

        private String savePicture(Uri uri) {
            Bundle args = getArguments();
            File file = new File(getActivity().getCacheDir(), "picture_selector_" + System.currentTimeMillis() + ".jpg");
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    if (args.getBoolean("cropEnabled")) {
                        Bitmap picture = BitmapFactory.decodeStream(in);
                        if (picture == null) {
                            return null;
                        }
                        Bitmap cropped = crop(picture, args.getInt("cropWidth"), args.getInt("cropHeight"),
                                args.getInt("aspectX"), args.getInt("aspectY"));
                        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } else {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file.getPath();
        }

        private static Bitmap crop(Bitmap picture, int width, int height, int aspectX, int aspectY) {
            int w = picture.getWidth();
            int h = picture.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if (w * aspectY > h * aspectX) {
                    w = h * aspectX / aspectY;
                } else {
                    h = w * aspectY / aspectX;
                }
            }
            Bitmap centre = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
            if (width > 0 && height > 0) {
                return Bitmap.createScaledBitmap(centre, width, height, true);
            }
            return centre;
        }

        // onActivityResult is protected on Activity; the picker's caller overrides it
        private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // The library gets its answer to the activity by starting its own picker activity for
            // a result from that activity; this stub has no such activity and calls the activity's
            // onActivityResult itself.
            try {
                Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, requestCode, resultCode, data);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
