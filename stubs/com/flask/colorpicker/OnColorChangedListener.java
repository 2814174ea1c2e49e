// Stand-in for the colour picker library, which no registry here serves: only the members this app calls.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
