// Stand-in for the MaterialBetterSpinner library, which no package registry here serves.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * A drop-down picker built on AutoCompleteTextView. A tap opens the adapter's whole list, the user
 * picks and cannot type, the pick shows in the field and the OnItemClickListener gets its position.
 * The list is never filtered by the field's text, so that position always indexes the adapter's
 * array.
 */
public class MaterialBetterSpinner extends AutoCompleteTextView {

    public MaterialBetterSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setKeyListener(null);
        setFocusable(false);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        showDropDown();
        return super.performClick();
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }
}
