// Stand-in for com.theartofdev.edmodo:android-image-cropper 2.8 (not served in any version here):
// only the crop shape the app picks.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }
}
