/*
 * Image button whose height follows its drawable's shape: after normal measuring it keeps the
 * width offered by the parent and derives the height from the drawable's intrinsic height-to-width
 * ratio.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public class AspectRatioImageButton extends AppCompatImageButton {
    public AspectRatioImageButton(Context context) {
        super(context);
    }

    public AspectRatioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a drawable, super's size stands.
        if (getDrawable() == null){
            return;
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps integer precision: width 300 with a 200x100 drawable
        // gives 300*100/200 = 150.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
