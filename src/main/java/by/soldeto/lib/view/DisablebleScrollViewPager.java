/*
 * ViewPager whose swiping can be switched off at runtime through a flag checked on every touch
 * event.
 */
package by.soldeto.lib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisablebleScrollViewPager extends ViewPager {

	private boolean scrollEnabled = true;
	
	public DisablebleScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public void setScrollEnabled(boolean scrollEnabled){
		this.scrollEnabled = scrollEnabled;
	}
	public DisablebleScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
	    // When disabled this returns false, so the pager neither intercepts nor consumes touches
	    // and its children still receive them.
	    return scrollEnabled ?  super.onInterceptTouchEvent(event) : scrollEnabled;

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    return scrollEnabled ?  super.onTouchEvent(ev) : scrollEnabled;

	}
}
