// Stand-in for ImagePicker's crop view (com.lzy.imagepicker.view.CropImageView); only its frame shapes
// are used, to configure the picker.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
