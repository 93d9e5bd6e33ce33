/*
 * Image view used as a radio button: a boolean state shows the dot_accent drawable when set and no
 * image otherwise, over a border background with equal inner padding. Every constructor runs init,
 * which applies the padding, the background and the initial image. setChecked and toggle change
 * the state and then redraw through configImage.
 */
package ru.sybeto.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import ru.sybeto.android.R;

public class RadioButtonImageView extends AppCompatImageView {
    /**
     * Package-private; assigning it directly skips configImage, so the image keeps showing the old
     * state until a setter runs.
     */
    boolean checked;

    public RadioButtonImageView(Context context) {
        super(context);
        init();
    }

    public RadioButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioButtonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        configImage();
    }

    public void toggle() {
        checked = !checked;
        configImage();
    }

    private void init() {
        // One dimension is read for all four sides and cast to int, dropping any fractional pixel.
        setPadding((int) getContext().getResources().getDimension(R.dimen.radiobutton_inside_padding),
                (int) getContext().getResources().getDimension(R.dimen.radiobutton_inside_padding),
                (int) getContext().getResources().getDimension(R.dimen.radiobutton_inside_padding),
                (int) getContext().getResources().getDimension(R.dimen.radiobutton_inside_padding));
        setBackgroundResource(R.drawable.radiobutton_border);
        configImage();
    }

    private void configImage(){
        if(checked)
            setImageResource(R.drawable.dot_accent);
        else
            setImageBitmap(null);
    }
}
