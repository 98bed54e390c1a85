// Stand-in for the data-binding adapters library's Converters: a colour int where a
// ColorStateList is set.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
